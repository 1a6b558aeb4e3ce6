/*
 * Adds no state or behavior of its own to BaseViewModel.
 */
package kit.clean.quick.toolful.ui.home

import kit.clean.quick.toolful.viewmodel.BaseViewModel

class HomeViewModel : BaseViewModel(){
}
