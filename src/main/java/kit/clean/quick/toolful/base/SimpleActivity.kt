/*
 * Gives activities a fixed onCreate that finds the subclass's view model class from its generic
 * superclass, obtains the instance from a ViewModelProvider and binds it into a data-binding
 * layout. The subclass hooks run in the order readArguments, getBindingConfig, onDataReady,
 * initData, and all of them run after the view model exists. The view model observes the activity
 * lifecycle, and onDestroy unbinds the stored binding.
 */
package kit.clean.quick.toolful.base

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType
import kit.clean.quick.toolful.viewmodel.BaseViewModel
import app.filetype.AppLog
import app.model.AppViewModelFactory
import app.session.SessionHelper

abstract class SimpleActivity<VM : BaseViewModel> : AppCompatActivity() {

    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // For MainActivity : SimpleActivity<MainViewModel>(), argument 0 is MainViewModel. A
        // subclass of MainActivity has a plain Class as its superclass and gets BaseViewModel.
        var viewModelClass: Class<VM>
        if (javaClass.genericSuperclass is ParameterizedType) {
            viewModelClass =
                (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        } else {
            viewModelClass = BaseViewModel::class.java as Class<VM>
        }
        // The factory is whatever SessionHelper.getSharedInstance() returns. get() reuses an
        // instance that this activity's store already holds.
        mViewModel = ViewModelProvider(
            this,
            AppViewModelFactory.instance
                .let {
                    SessionHelper.getSharedInstance()
                }).get(viewModelClass)
        // Runs before getBindingConfig, so the config can depend on the arguments or the saved
        // state.
        readArguments(savedInstanceState)
        val bindingConfig = getBindingConfig()
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, bindingConfig.layout)
        binding?.setLifecycleOwner(this)
        binding?.setVariable(bindingConfig.vmVariableId, mViewModel)
        // Each key is used as a binding variable id. A null bindingParams adds nothing.
        bindingConfig.bindingParams?.let {
            val size = it.size()
            for (index in 0 until size) {
                binding?.setVariable(it.keyAt(index), it.valueAt(index))
            }
        }
        lifecycle.addObserver(mViewModel)
        // onDestroy unbinds mDatabind, so it relies on this assignment.
        binding?.let { mDatabind = it }
        // Whether this activity runs in the app's main process
        val isMainProcess = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageName == Application.getProcessName()
        } else {
            // Below API 28, this finds its own pid among the running app processes. If nothing
            // matches, processName stays null and the result is false.
            val myPid = android.os.Process.myPid()
            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            var processName: String? = null
            val processes = activityManager.runningAppProcesses
            if (processes != null) {
                for (info in processes) {
                    if (info != null && info.pid == myPid) {
                        processName = info.processName
                        break
                    }
                }
            }
            packageName == processName
        }
        AppLog.i(this, "initData--simple$isMainProcess")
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
