/*
 * Hands out view models through the standard new-instance factory, but caches one MainViewModel in
 * viewModel; the companion's instance slot is never assigned here.
 */
package app.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kit.clean.quick.toolful.ui.main.MainViewModel

class AppViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    @JvmField
    var viewModel: MainViewModel? = null

    // MainViewModel is created once and then shared by every request for it
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom matches MainViewModel or any supertype, so a request for ViewModel
        // itself also gets the cached instance.
        if(modelClass.isAssignableFrom(MainViewModel::class.java)){
            if(viewModel == null) viewModel = MainViewModel()
            return viewModel as T
        }
        return super.create(modelClass)
    }

    companion object{
        @JvmField
        var instance : AppViewModelFactory? = null
    }
}
