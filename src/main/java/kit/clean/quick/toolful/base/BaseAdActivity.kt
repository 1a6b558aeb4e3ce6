package kit.clean.quick.toolful.base

import android.os.Bundle
import kit.clean.quick.toolful.viewmodel.BaseViewModel

abstract class BaseAdActivity<VM : BaseViewModel> : SimpleAdActivity<VM>() {
    override fun initData() {

    }

    override fun getBindingConfig(): DataBindingConfig {
        return dataBindingConfig
    }

    protected lateinit var dataBindingConfig: DataBindingConfig

    /**
     * onBeforeBinding runs before the config exists and onInitViews runs after it. Calling
     * getBindingConfig earlier throws, because the lateinit field is still unset.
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
