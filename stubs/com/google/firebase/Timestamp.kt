// Stand-in for Firebase's Timestamp (com.google.firebase), not the real SDK: only the two parts
// this tree reads.
package com.google.firebase

class Timestamp(val seconds: Long, val nanoseconds: Int)
