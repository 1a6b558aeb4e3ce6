// A stand-in for MPAndroidChart's Description (shrunk name q0.c; not the real library).
package q0

class c {
    /** enabled, text */
    var a = true
    /**
     * The text starts empty in this stub, while MPAndroidChart's Description starts with
     * "Description Label".
     */
    var f = ""
}
