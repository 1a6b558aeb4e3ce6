/*
 * Fragment counterpart of the bound activity bases: a typed binding, a DataBindingConfig built in
 * readArguments from the subclass layout, and empty hooks for subclasses.
 */
package kit.clean.quick.toolful.base

import kit.clean.quick.toolful.BR
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import kit.clean.quick.toolful.viewmodel.BaseViewModel

abstract class BaseBindFragment<VM : BaseViewModel, V : ViewDataBinding> : SimpleBindFragment<VM, V>() {
    override fun initData() {
        onInitData()
    }

    open fun onInitData() {
    }

    override fun getBindingConfig(): DataBindingConfig {
        return dataBindingConfig
    }

    protected lateinit var dataBindingConfig: DataBindingConfig

    /**
     * Runs onBeforeBinding, sets a config with only BR.viewModel mapped, then runs onInitViews; a
     * second call resets the params.
     */
    override fun readArguments(bundle: Bundle?) {
        val layoutId = getLayoutId()
        onBeforeBinding()
        dataBindingConfig = DataBindingConfig(layoutId, BR.viewModel, null)
        onInitViews()
    }

    /**
     * Throws if used before readArguments has set the config.
     */
    protected fun setBindingParam(variableId: Int, obj: Any) {
        dataBindingConfig = dataBindingConfig.withParam(variableId, obj)
    }

    protected open fun onInitViews() {
    }

    abstract fun getLayoutId(): Int

    open fun onBeforeBinding() {
    }
}
