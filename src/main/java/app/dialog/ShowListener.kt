@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dialog

import android.content.DialogInterface
import app.binding.RateBindingBase
import app.model.RateItem
import app.ui.callbacks.ActionLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ShowListener(private val dialog: RateDialog) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        with(dialog) {
            (binding as? RateBindingBase)?.selected = true

            // One unselected item per icon, so the row is rebuilt from scratch each time the
            // dialog is shown.
            val list = ArrayList<RateItem>()
            for (resource in unselectedStarIcons) {
                val item = RateItem()
                item.icon = resource
                item.isSelect = false
                list.add(item)
            }
            adapter.data = list
            adapter.notifyDataSetChanged()

            val next: () -> Unit = ActionLambda(dialog, 2)
            val delayMillis = 400L
            // Runs on the main thread 400 ms after show, then invokes ActionLambda with kind 2.
            // The job is kept so DismissListener can cancel it if the dialog closes first.
            job = GlobalScope.launch(Dispatchers.Main) {
                delay(delayMillis)
                next()
            }
        }
    }
}
