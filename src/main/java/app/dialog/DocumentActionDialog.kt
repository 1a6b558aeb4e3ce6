/*
 * One dialog class serves two layouts: a delete confirmation built from an activity and a Callback
 * (kind 0), and a file-details view built from a DocumentInfo (kind 1). The constructor fixes kind
 * and data, and getLayoutRes, bindView and initWindow each branch on kind. Both constructors
 * center the window and size it to fill the screen. Only the delete variant also sets a
 * transparent background.
 */
package app.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.binding.ActionDialogBinding
import app.binding.DocumentDetailBinding
import app.registry.Callback
import kit.clean.quick.toolful.R
import kit.clean.quick.toolful.base.BaseDialog
import kit.clean.quick.toolful.data.bean.DocumentInfo
import kit.clean.quick.toolful.ui.file.BigDocumentManagerAc

class DocumentActionDialog : BaseDialog {
    // 0: delete dialog, 1: file details dialog
    private val kind: Int
    /**
     * Holds either the Callback or the DocumentInfo, matching kind. bindView casts it to
     * DocumentInfo for any kind other than 0, so the pairing set in the constructors must hold.
     */
    private val data: Any

    /** The delete dialog's Callback (kind 0), which the dialog's buttons call. */
    @JvmField
    var callback: Callback? = null

    constructor(context: AppCompatActivity, listener: Callback) : super(
        context,
        R.style.CustomDatePickerDialog
    ) {
        kind = 0
        this.data = listener
        callback = listener
        window!!.setGravity(Gravity.CENTER)
        window!!.setBackgroundDrawableResource(R.color.dialog_transparent)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    constructor(context: BigDocumentManagerAc, info: DocumentInfo) : super(
        context,
        R.style.CustomDatePickerDialog
    ) {
        kind = 1
        this.data = info
        window!!.setGravity(Gravity.CENTER)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun bindView() {
        when (kind) {
            0 -> (binding as? ActionDialogBinding)?.setItem(ActionItem(this@DocumentActionDialog))
            else -> {
                (binding as? DocumentDetailBinding)?.setDialogState(DialogState(this@DocumentActionDialog))
                (data as DocumentInfo).let {
                    (binding as? DocumentDetailBinding)?.setDocumentInfo(it)
                }
            }
        }
    }

    override fun initWindow() {
        when (kind) {
            // Only the details dialog is set to close on an outside tap; the delete dialog does
            // not set this here.
            1 -> setCanceledOnTouchOutside(true)
        }
    }

    override fun getLayoutRes(): Int {
       return when(kind) {
            0 -> R.layout.dialog_delete
            else -> R.layout.dialog_file_details
        }
    }

}
