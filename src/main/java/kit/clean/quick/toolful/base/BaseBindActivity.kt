package kit.clean.quick.toolful.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import kit.clean.quick.toolful.viewmodel.BaseViewModel

abstract class BaseBindActivity<VM : BaseViewModel, V : ViewDataBinding> : SimpleBindActivity<VM, V>() {
    override fun initData() {

    }

    override fun getBindingConfig(): DataBindingConfig {
        return dataBindingConfig
    }

    protected lateinit var dataBindingConfig: DataBindingConfig

    /**
     * onBeforeBinding runs before the config is created and onInitViews runs after it. Calling
     * getBindingConfig before this throws, because the field is lateinit.
     */
    override fun readArguments(bundle: Bundle?) {
        val layoutId = getLayoutId()
        onBeforeBinding()
        dataBindingConfig = DataBindingConfig(layoutId, 19, null)
        onInitViews()
    }

    protected open fun onInitViews() {
    }

    abstract fun getLayoutId(): Int

    abstract fun onBeforeBinding()
}
