/*
 * Fragment base whose onCreateView obtains a fragment-scoped view model, inflates the subclass's
 * data-binding layout, and binds the view model plus extra variables. initData runs from onStart,
 * so it comes after view creation and repeats on every start. onDestroyView unbinds the current
 * binding.
 */
package kit.clean.quick.toolful.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType
import kit.clean.quick.toolful.viewmodel.BaseViewModel
import app.model.AppViewModelFactory
import app.session.SessionHelper

abstract class SimpleFragment<VM : BaseViewModel> : Fragment() {

    public final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // getSharedInstance() supplies the factory; if it returns null, the !! throws
        // NullPointerException.
        mViewModel = AppViewModelFactory.instance.let {
            SessionHelper.getSharedInstance()
        }?.let { defaultViewModel ->
            ViewModelProvider(this, defaultViewModel).get(
                javaClass.genericSuperclass!!.let {
                    // The direct superclass must carry type arguments and argument 0 must be a
                    // concrete class, or this cast throws.
                    it as ParameterizedType
                }.actualTypeArguments[0] as Class<VM>
            )
        }!!
        readArguments(savedInstanceState)
        val bindingConfig = getBindingConfig()
        // attachToParent is false because the fragment manager attaches the returned root to the
        // container.
        mDatabind = DataBindingUtil.inflate<ViewDataBinding>(inflater, bindingConfig.layout, container, false)
        mDatabind.setLifecycleOwner(this)
        mDatabind.setVariable(bindingConfig.vmVariableId, mViewModel)
        // Keys are binding variable ids; a null bindingParams binds nothing extra.
        bindingConfig.bindingParams?.let {
            val size = it.size()
            for (index in 0 until size) {
                mDatabind.setVariable(it.keyAt(index), it.valueAt(index))
            }
        }
        return mDatabind.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // mDatabind is replaced on each onCreateView, so each view's binding is unbound with it.
        mDatabind.unbind()
    }

    final override fun onStart() {
        super.onStart()
        // Runs on every onStart, for example each time the host activity returns from the
        // background, not only after the first view creation.
        initData()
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
