/*
 * Setting LiveData.value directly means invoke must run on the main thread.
 */
package app.home

/** Click target of the Home tab's layout: the clean button and progress open junk clean. */
class ItemHandler(val fragment: HomeFragment) {
    operator fun invoke() {
        fragment.viewModel.typeLiveData.value = "junk_clean"
    }
}
