/*
 * Handles dismissal for three dialog kinds chosen by an integer: 0 for FunctionHintDialog, 1 for
 * RateDialog and any other value for NoticeDialog. Each branch casts the owner to its type, so a
 * mismatched kind and owner throws ClassCastException.
 */
package app.dialog

import android.content.DialogInterface
import app.binding.RateBindingBase
import kit.clean.quick.toolful.base.BaseDialog
import utils.Analytics

class DismissListener(private val owner: BaseDialog,
                      private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        when (kind) {
            0 -> {
                with(owner as FunctionHintDialog) {
                    pulseAnimator?.cancel()
                    Analytics.log("retention_${reportName}_cancel")
                }
            }

            1 -> {
                with(owner as RateDialog) {
                    val b = binding as RateBindingBase?
                    b?.apply {
                        mAdapter?.scaleAnimation?.cancel()
                    }
                    // job is lateinit and is assigned in ShowListener.onShow, so a dismiss before
                    // the dialog has shown would throw here.
                    job.cancel()
                }
            }

            else -> {
                with(owner as NoticeDialog) {
                    Analytics.log("${content}_cancel")
                    listener?.start()
                }
            }
        }
    }
}
