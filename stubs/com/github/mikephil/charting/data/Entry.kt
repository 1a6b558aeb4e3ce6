// A stand-in for MPAndroidChart's Entry (not the real library): one chart point.
package com.github.mikephil.charting.data

class Entry(val x: Float, val y: Float)
