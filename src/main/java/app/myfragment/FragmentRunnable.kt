/*
 * Runnable that calls showNativeAd on the given MyFragment, whichever mode it was built with.
 */
package app.myfragment

class FragmentRunnable(
    private val fragment: MyFragment,
    private val mode: Int
) : Runnable {
    override fun run() {
        if (mode == 0) {
            fragment.showNativeAd()
        } else {
            fragment.showNativeAd()
        }
    }
}
