// Stand-in for Firebase Auth's second-factor records (com.google.firebase.auth), not the real SDK.
package com.google.firebase.auth

abstract class MultiFactorInfo(val uid: String, val displayName: String?, val enrollmentTimestamp: Long)

class PhoneMultiFactorInfo(uid: String, displayName: String?, enrollmentTimestamp: Long, val phoneNumber: String) :
    MultiFactorInfo(uid, displayName, enrollmentTimestamp)

class TotpMultiFactorInfo(displayName: String?, enrollmentTimestamp: Long, uid: String, val totpInfo: Any) :
    MultiFactorInfo(uid, displayName, enrollmentTimestamp)
