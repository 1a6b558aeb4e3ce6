/*
 * Base class for the app's dialogs. A subclass supplies the layout id and fills the views once
 * binding exists.
 */
package kit.clean.quick.toolful.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Dialog whose content is a data-binding layout. onCreate inflates getLayoutRes(), then bindView
 * fills the binding and initWindow sets the window up.
 */
abstract class BaseDialog(context: Context, theme: Int) : Dialog(context, theme) {
    /**
     * This stays null until onCreate, so a subclass can rely on it only from bindView onward.
     */
    var binding: ViewDataBinding? = null

    abstract fun getLayoutRes(): Int

    abstract fun bindView()

    open fun initWindow() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent, and setContentView below attaches its root.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutRes(), null, false)
        setContentView(binding!!.root)
        bindView()
        // This runs after bindView, so window setup comes last. The default does nothing.
        initWindow()
    }
}
