/*
 * Minimal view-model fragment base whose readArguments builds the DataBindingConfig from the
 * subclass layout.
 */
package kit.clean.quick.toolful.base

import kit.clean.quick.toolful.BR
import android.os.Bundle
import kit.clean.quick.toolful.viewmodel.BaseViewModel

abstract class BaseFragment<VM : BaseViewModel> : SimpleFragment<VM>() {
    /**
     * Does nothing here and, unlike the other bases, offers no onInitData hook.
     */
    override fun initData() {

    }

    override fun getBindingConfig(): DataBindingConfig {
        return dataBindingConfig
    }

    protected lateinit var dataBindingConfig: DataBindingConfig

    /**
     * Ends after setting the config; no onInitViews step follows here.
     */
    override fun readArguments(bundle: Bundle?) {
        val layoutId = getLayoutId()
        onBeforeBinding()
        dataBindingConfig = DataBindingConfig(layoutId, BR.viewModel, null);
    }

    abstract fun getLayoutId(): Int

    open fun onBeforeBinding() {
    }
}
