package app.dialog

import android.content.DialogInterface
import app.binding.RateBindingBase
import model.RateItem
import app.ui.callbacks.SharedValueHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ShowListener(private val dialog: RateDialog) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        with(dialog) {
            (binding as? RateBindingBase)?.setSelected(true)

            // One unselected item per icon, so the row is rebuilt from scratch each time the
            // dialog is shown.
            val list = ArrayList<RateItem>()
            for (resource in unselectedStarIcons) {
                val item = RateItem()
                item.icon = resource
                item.isSelect = false
                list.add(item)
            }
            adapter.setList(list)

            val next: (Any?) -> Unit = SharedValueHandler(dialog, 2)
            val delayMillis = 400L
            // Runs on the main thread every 400 ms after show, invoking SharedValueHandler with kind 2,
            // which lights the next star. DismissListener cancels the job when the dialog closes.
            job = GlobalScope.launch(Dispatchers.Main) {
                while (true) {
                    delay(delayMillis)
                    next(count)
                }
            }
        }
    }
}
