/*
 * Shows a retention prompt for one of six features, picked by selectedIndex. selectedIndex must be
 * set before the views are built, because every lookup indexes parallel lists with it. bindView
 * sets the title from function_hint_list. initWindow sets the background, icon and status text,
 * logs a show event and starts an endless pulse on the confirm view. It then registers
 * DismissListener kind 0, which cancels that pulse and logs a cancel event using reportName.
 */
package app.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import app.binding.ResultItemBinding
import app.registry.Callback
import kit.clean.quick.toolful.R
import kit.clean.quick.toolful.base.BaseDialog
import utils.Analytics

class FunctionHintDialog(activity: Context, theme: Int) : BaseDialog(activity, theme) {
    /**
     * Index shared by the icon list, the background list and three string arrays; the two lists
     * here have six entries, so valid values are 0 to 5.
     */
    var selectedIndex = 0
    var pulseAnimator: AnimatorSet? = null
    /**
     * Assigned in initWindow and read by DismissListener, so a dismiss before initWindow would
     * throw.
     */
    lateinit var reportName: String
    @JvmField
    var listener: Callback? = null

    override fun getLayoutRes() = R.layout.dialog_function

    override fun bindView() {
        (binding as? ResultItemBinding)?.apply {
            setResultState(ResultState(this@FunctionHintDialog))
        }
        val hintList = context.resources.getStringArray(R.array.function_hint_list)
        (binding as? ResultItemBinding)?.setTitle(hintList[selectedIndex])
    }

    override fun initWindow() {
        val iconList = listOf(
            R.mipmap.retention_large_file_icon,
            R.mipmap.retention_similar_icon,
            R.mipmap.retention_virus_icon,
            R.mipmap.retention_wifi_icon,
            R.mipmap.retention_battery_icon,
            R.mipmap.retention_junk_file_icon,
        )

        val resultBackList = listOf(
            R.drawable.round_large_12,
            R.drawable.round_similar_12,
            R.drawable.round_virus_12,
            R.drawable.round_wifi_12,
            R.drawable.round_battery_12,
            R.drawable.round_junk_12
        )
        val dialogList = context.resources.getStringArray(R.array.retention_dialog_list)
        val reportNameList = context.resources.getStringArray(R.array.report_function_list)
        reportName = reportNameList[selectedIndex]
        Analytics.log("retention_${reportName}_show")
        (binding as? ResultItemBinding)?.apply {
            rootLayout.setBackgroundResource(resultBackList[selectedIndex])
            statusText.text = dialogList[selectedIndex]
            iconView.setBackgroundResource(iconList[selectedIndex])
        }
        // Pulse the confirm button endlessly
        val confirmView = (binding as? ResultItemBinding)?.nameText
        // Scales the view from 1.0 to 1.1 and back every 1000 ms forever. The set is kept so
        // DismissListener can cancel it, and it stays null when the binding is not a
        // ResultItemBinding.
        pulseAnimator = if (confirmView != null) {
            val scaleX: ValueAnimator = ObjectAnimator.ofFloat(confirmView, "scaleX", 1.0f, 1.1f)
            scaleX.repeatCount = ValueAnimator.INFINITE
            scaleX.repeatMode = ValueAnimator.REVERSE
            val scaleY: ValueAnimator = ObjectAnimator.ofFloat(confirmView, "scaleY", 1.0f, 1.1f)
            scaleY.repeatCount = ValueAnimator.INFINITE
            scaleY.repeatMode = ValueAnimator.REVERSE
            AnimatorSet().apply {
                playTogether(scaleX, scaleY)
                duration = 1000L
                start()
            }
        } else {
            null
        }
        // Kind 0 makes DismissListener cast this dialog back to FunctionHintDialog.
        setOnDismissListener(DismissListener(this, 0))
    }
}
