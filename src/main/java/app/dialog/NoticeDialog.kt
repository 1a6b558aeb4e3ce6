/*
 * Builds a full-screen notice dialog in three variants chosen by type: 0 is a notify hint, 1 is a
 * permission prompt that shows content, and any other value is a virus hint. content holds display
 * text for most types but the event key virus_prompt for type 2. initWindow logs that key on show,
 * and DismissListener logs it on cancel before starting the listener.
 */
package app.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import app.binding.CheckItemBinding
import app.binding.TextActionBinding
import app.binding.TextDialogBinding
import app.registry.Callback
import dialog.ActionItem
import dialog.DialogItem
import kit.clean.quick.toolful.R
import kit.clean.quick.toolful.base.BaseDialog
import utils.Analytics

class NoticeDialog(private val type: Int, context: Context, listener: Callback) :
    BaseDialog(context, R.style.CustomDatePickerDialog) {
    var content = ""
    val listener: Callback? = listener

    companion object {
        const val DEFAULT_TYPE = 0
    }

    init {
        // Only type 2 uses a fixed key, which becomes an analytics prefix such as
        // virus_prompt_show.
        content = when (type) {
            2 -> "virus_prompt"
            else -> context.getString(R.string.cache_permissions_remind)
        }
        window!!.setGravity(Gravity.CENTER)
        window!!.setBackgroundDrawableResource(R.color.dialog_transparent)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun getLayoutRes() = when (type) {
        1 -> R.layout.dialog_permissions
        0 -> R.layout.dialog_notify_hint
        else -> R.layout.dialog_virus_hint
    }

    override fun bindView() {
        when (type) {
            0 -> (binding as? TextDialogBinding)?.setDialogItem(DialogItem(this@NoticeDialog))
            1 -> {
                (binding as? TextActionBinding)?.setActionItem(ActionItem(this))
                (binding as? TextActionBinding)?.setText(content)
            }

            else -> (binding as? CheckItemBinding)?.bindItem(ItemData(this@NoticeDialog))
        }
    }

    override fun initWindow() {
        // Only type 2 registers the dismiss listener, so the other types log nothing when closed.
        when (type) {
            2 -> {
                Analytics.log("${content}_show")
                setOnDismissListener(DismissListener(this, 2))
            }
        }
    }
}
