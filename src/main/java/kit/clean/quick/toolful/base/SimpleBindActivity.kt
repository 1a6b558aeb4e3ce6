/*
 * Activity base for subclasses that name both a view model type and a generated binding type V.
 * onCreate resolves the view model class from the first type argument, fetches it through
 * ViewModelProvider, inflates the layout as V, and binds the view model and extra variables into
 * it. The typed binding is exposed as binding and is unbound in onDestroy.
 */
package kit.clean.quick.toolful.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType
import kit.clean.quick.toolful.viewmodel.BaseViewModel
import app.model.AppViewModelFactory
import app.session.SessionHelper

abstract class SimpleBindActivity<VM : BaseViewModel, V : ViewDataBinding> : BaseAppCompatActivity() {

    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var viewModelClass: Class<VM>
        // Only argument 0 is read here; V is never looked up at runtime.
        if (javaClass.genericSuperclass is ParameterizedType) {
            viewModelClass =
                (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        } else {
            viewModelClass = BaseViewModel::class.java as Class<VM>
        }
        mViewModel = ViewModelProvider(
            this,
            AppViewModelFactory.instance
                .let {
                    SessionHelper.getSharedInstance()
                }).get(viewModelClass)
        readArguments(savedInstanceState)
        val bindingConfig = getBindingConfig()

        // The layout's generated binding must be V. The type is not checked here, only where
        // binding is used as V.
        mDatabind = DataBindingUtil.setContentView<V>(this, bindingConfig.layout)
        mDatabind.setLifecycleOwner(this)
        // This is set before the extra params, so a param with the same id replaces the view model
        // variable.
        mDatabind.setVariable(bindingConfig.vmVariableId, mViewModel)
        bindingConfig.bindingParams?.let {
            val size = it.size()
            for (index in 0 until size) {
                mDatabind.setVariable(it.keyAt(index), it.valueAt(index))
            }
        }
        // From here on, the view model receives this activity's lifecycle events.
        lifecycle.addObserver(mViewModel)
        onDataReady()
        initData()
    }

    open fun onDataReady() {
    }


    public final override fun onDestroy() {
        super.onDestroy()
        mDatabind.unbind()
    }

    abstract fun readArguments(savedInstanceState: Bundle?)

    abstract fun getBindingConfig(): DataBindingConfig

    abstract fun initData()

    lateinit var mDatabind: V
    lateinit var mViewModel: BaseViewModel

    /** The typed view model; the other spellings below return the same object. */
    @Suppress("UNCHECKED_CAST")
    val viewModel: VM get() = mViewModel as VM

    @Suppress("UNCHECKED_CAST")
    @JvmName("getViewModelAs")
    fun <T> getViewModel(): T = mViewModel as T

    @Suppress("UNCHECKED_CAST")
    fun <T> viewModel(): T = mViewModel as T

    fun obtainViewModel(): BaseViewModel = mViewModel

    /**
     * Typed view of mDatabind. Reading it before onCreate assigns mDatabind throws.
     */
    val binding: V get() = mDatabind

}
