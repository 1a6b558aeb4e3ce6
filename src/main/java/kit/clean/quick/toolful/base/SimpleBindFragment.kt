/*
 * Fragment base that builds its view from a data-binding layout. onCreateView resolves the view
 * model class from the first type argument, gets it through a fragment-scoped ViewModelProvider,
 * inflates the layout as V, and binds the view model and extra variables. onViewCreated then runs
 * onDataReady and initData, so both run once per created view, and onDestroyView unbinds that
 * view's binding. onCreateView, onViewCreated, onStart and onDestroyView are all final.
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

abstract class SimpleBindFragment<VM : BaseViewModel, V : ViewDataBinding> : Fragment() {

    public final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var viewModelClass: Class<VM>
        if (javaClass.genericSuperclass is ParameterizedType) {
            // For HomeFragment : SimpleBindFragment<HomeViewModel, FragmentHomeBinding>(),
            // argument 0 is HomeViewModel.
            viewModelClass =
                (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        } else {
            viewModelClass = BaseViewModel::class.java as Class<VM>
        }
        // The provider is scoped to this fragment, so a recreated view gets the same view model
        // instance back from get().
        mViewModel = ViewModelProvider(
            this,
            AppViewModelFactory.instance
                .let {
                    SessionHelper.getSharedInstance()
                }).get(viewModelClass)
        readArguments(savedInstanceState)
        var bindingConfig = getBindingConfig()
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mDatabind = DataBindingUtil.inflate<V>(inflater, bindingConfig.layout, container, false)
        mDatabind.setLifecycleOwner(this)
        mDatabind.setVariable(bindingConfig.vmVariableId, mViewModel)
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

    /**
     * This only calls super; because it is final, subclasses cannot override onStart.
     */
    final override fun onStart() {
        super.onStart()
    }

    public final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has returned the root, so mDatabind and mViewModel are already
        // set.
        onDataReady()
        initData()
    }


    open fun onDataReady(){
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

    val binding: V get() = mDatabind


}
