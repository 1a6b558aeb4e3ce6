/*
 * Shows a dialog whose binding, when it is a TextBindingBase, gets a DialogViewModel plus a title
 * and subtitle labelling today's and yesterday's dates. Both strings are built in bindView from
 * two separate Calendar instances, so todayTime and yesterdayTime exist only once bindView has
 * run.
 */
package app.dialog

import android.content.Context
import app.binding.TextBindingBase
import app.ui.callbacks.AppDetailsUpdater
import kit.clean.quick.toolful.R
import kit.clean.quick.toolful.base.BaseDialog
import java.util.Calendar

class DateDialog(activity: Context, theme: Int) : BaseDialog(activity, theme) {
    override fun getLayoutRes() = R.layout.dialog_time
    /**
     * Reading either lateinit field before bindView throws UninitializedPropertyAccessException.
     */
    lateinit var todayTime: String
    lateinit var yesterdayTime: String

    override fun bindView() {
        (binding as? TextBindingBase)?.setDialogModel(DialogViewModel(this@DateDialog))

        val (year, month, day) = Calendar.getInstance().run {
            Triple(
                get(Calendar.YEAR),
                get(Calendar.MONTH) + 1, // Add 1 to match the actual month number
                get(Calendar.DAY_OF_MONTH)
            )
        }

        // Month and day are not zero-padded, so year Y, month 3, day 5 gives Y/3/5.
        val todayDate = "$year/$month/$day"
        todayTime = context.getString(R.string.today_txt, "($todayDate)")

        val (yesterdayYear, yesterdayMonth, yesterdayDay) = Calendar.getInstance().run {
            // Subtracting one DATE also rolls back the month and year when needed, so day 1 of
            // month 3 becomes the last day of month 2.
            add(Calendar.DATE, -1)

            Triple(get(Calendar.YEAR),
                get(Calendar.MONTH) + 1,  // 加1是因为月份从0开始
                get(Calendar.DAY_OF_MONTH))
        }
        yesterdayTime =
            context.getString(R.string.yesterday_txt, "($yesterdayYear/$yesterdayMonth/$yesterdayDay)")
        (binding as? TextBindingBase)?.setTitleText(todayTime)
        (binding as? TextBindingBase)?.setSubtitleText(yesterdayTime)
    }

    var listener: AppDetailsUpdater? = null
}
