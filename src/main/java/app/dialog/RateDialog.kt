/*
 * Builds a five-star rating dialog. bindView wires a FeedbackSender and a RateAdapter into the
 * binding. initWindow lays the stars out horizontally and registers DismissListener kind 1 and a
 * ShowListener. On show, ShowListener fills the adapter with unselected stars and starts job,
 * which ticks every 400 ms. A star tap cancels job and stores the position in reportNumber; it
 * then either finishes on the last star or switches the binding to the feedback view.
 */
package app.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RateBindingBase
import app.main.MainActionCallback
import app.registry.Callback
import app.filetype.AppContext
import app.filetype.PrefsStore
import kit.clean.quick.toolful.R
import kit.clean.quick.toolful.base.BaseDialog
import kit.clean.quick.toolful.ui.adapter.RateAdapter
import kotlinx.coroutines.Job

class RateDialog(context: Context, listener: MainActionCallback) :
    BaseDialog(context, R.style.CustomDatePickerDialog) {
    var submitted = false
    var reportNumber = 0
    var count = 0
    /**
     * Assigned in ShowListener.onShow. The click handler and DismissListener both cancel it, so
     * neither may run before the dialog has shown.
     */
    lateinit var job: Job
    val adapter = RateAdapter()
    /**
     * Parallel icon lists indexed by star position 0 to 4; ShowListener fills the adapter from
     * unselectedStarIcons.
     */
    val selectedStarIcons = mutableListOf(
        R.mipmap.one_star,
        R.mipmap.twe_star,
        R.mipmap.three_star,
        R.mipmap.four_star,
        R.mipmap.five_star
    )
    val unselectedStarIcons = mutableListOf(
        R.mipmap.one_star_no,
        R.mipmap.twe_star_no,
        R.mipmap.three_star_no,
        R.mipmap.four_star_no,
        R.mipmap.five_star_no
    )
    var selectedStar = -1
    val listener: Callback? = listener

    companion object {
        var lastTag = ""
    }

    init {
        window!!.setGravity(Gravity.CENTER)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun getLayoutRes() = R.layout.dialog_rate
    override fun bindView() {
        (binding as? RateBindingBase)?.setSelected(false)
        (binding as? RateBindingBase)?.setViewModel(FeedbackSender(this@RateDialog))
        (binding as? RateBindingBase)?.setAdapter(adapter)
    }

    override fun initWindow() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        (binding as? RateBindingBase)?.recyclerView?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter.setOnItemClickListener { _, _, position ->
            if ((binding as? RateBindingBase)?.recyclerView?.isEnabled != true) {
                // Exits only the lambda, so job keeps running while the star list is disabled.
                return@setOnItemClickListener
            }
            // A star tap ends the highlight. Five stars records the rating and opens the Play
            // in-app review; fewer stars show the feedback reasons.
            job.cancel()
            reportNumber = position
            // With five stars, position 4 is the last. It stores is_score and resets the listener
            // instead of showing the feedback reasons.
            if (position == adapter.data.size - 1) {
                PrefsStore.set(AppContext.get(), "is_score")
                listener?.reset()
                dismiss()
            } else {
                (binding as? RateBindingBase)?.setSelected(false)
            }
        }
        // Kind 1 makes DismissListener cast this dialog back to RateDialog.
        setOnDismissListener(DismissListener(this, 1))
        setOnShowListener(ShowListener(this))
    }
}
