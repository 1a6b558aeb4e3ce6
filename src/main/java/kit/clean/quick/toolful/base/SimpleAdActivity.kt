/*
 * Sets up a view model and a data-binding layout for activities built on BaseAppAdCompatActivity.
 * onCreate resolves the view model class from the generic superclass, fetches it through
 * ViewModelProvider, inflates the subclass's layout, and binds the view model plus any extra
 * variables. The hooks run as readArguments, getBindingConfig, onDataReady, initData, and both
 * onCreate and onDestroy are final.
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

abstract class SimpleAdActivity<VM : BaseViewModel> : BaseAppAdCompatActivity() {

    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var viewModelClass: Class<VM>
        if (javaClass.genericSuperclass is ParameterizedType) {
            viewModelClass =
                (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        } else {
            // This is used when the direct superclass has no type arguments; the view model is
            // then fetched as a plain BaseViewModel.
            viewModelClass = BaseViewModel::class.java as Class<VM>
        }
        mViewModel = ViewModelProvider(
            this,
            AppViewModelFactory.instance
                .let {
                    SessionHelper.getSharedInstance()
                }).get(viewModelClass)
        // Called after the view model exists and before the layout is chosen.
        readArguments(savedInstanceState)
        var bindingConfig = getBindingConfig()
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, bindingConfig.layout)
        binding?.setLifecycleOwner(this)
        binding?.setVariable(bindingConfig.vmVariableId, mViewModel)
        // Binds extra variables: keyAt gives a variable id and valueAt gives its value.
        bindingConfig.bindingParams?.let {
            var size = it.size()
            for (index in 0 until size) {
                binding?.setVariable(it.keyAt(index), it.valueAt(index))
            }
        }
        // From here on, the view model receives this activity's lifecycle events.
        lifecycle.addObserver(mViewModel)
        // Only a non-null binding is stored; onDestroy unbinds it.
        binding?.let { mDatabind = it }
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
    lateinit var mDatabind: ViewDataBinding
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

}
