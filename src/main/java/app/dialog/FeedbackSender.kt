/*
 * Submits a low-rating feedback choice from a RateDialog. It maps the chosen reason to a localized
 * text, logs analytics events and opens an email chooser prefilled with that text when the binding
 * is a RateBindingBase. It then marks the rating as done in preferences, stops the dialog's
 * listener and dismisses the dialog.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.binding.RateBindingBase
import app.filetype.AppContext
import app.filetype.AppLog
import app.filetype.PrefsStore
import kit.clean.quick.toolful.R
import utils.Analytics

class FeedbackSender(val dialog: RateDialog) {

    fun sendFeedback(number: Int) {
        with(dialog) {

            val reportList = context.resources.getStringArray(R.array.rate_report_list)
            // Numbers 1 to 3 pick a message; any other number, including 0, sends an empty body.
            val text = when (number) {
                1 -> context.getString(R.string.many_bug_txt)
                2 -> context.getString(R.string.incomplete_functions)
                3 -> context.getString(R.string.many_ads_txt)

                else -> ""
            }
            // reportNumber is the zero-based star position stored by RateDialog's click handler,
            // so a one-star tap logs rate_submit_1.
            Analytics.log("rate_submit_${reportNumber + 1}")

            // number indexes rate_report_list directly, so it must lie within that array's bounds
            // or this throws.
            Analytics.log("feedback_click_${reportList[number]}")

            if ((binding as? RateBindingBase) != null) {
                onSendMail(context, text)
            }
            PrefsStore.set(AppContext.get(), "is_score")
            listener?.stop()
            dismiss()
        }
    }

    private fun onSendMail(
        context: Context, content: String
    ) {
        Log.i("", "onSendMail---$content")
        val uri = Uri.parse("mailto:support@feedback.example")
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        AppLog.setup()
        AppLog.flush()
        intent.putExtra(Intent.EXTRA_SUBJECT, "Total CleanerFeedback ")
        intent.putExtra(Intent.EXTRA_TEXT, content)
        val chooseIntent =
            Intent.createChooser(
                intent, context.getString(R.string.send_mail_txt)
            )//"选择邮箱发送邮件"
        if (chooseIntent != null) {
            context.startActivity(chooseIntent)
        }
    }
}
