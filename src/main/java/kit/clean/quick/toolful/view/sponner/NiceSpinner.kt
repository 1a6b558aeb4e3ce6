/*
 * Shows one entry of a fixed list as this text view's text, and on a tap opens a modal
 * ListPopupWindow anchored to the view. The constructor reads the styling and the entries from the
 * styled attributes once. It then gives the popup an ArrayAdapter over that same entries list, so
 * the list and the adapter share one set of data. A click in the popup first updates selectedIndex
 * and the text, then dismisses the popup, and only then calls the listener, so the listener
 * already sees the new selection.
 */
package kit.clean.quick.toolful.view.sponner

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.ListPopupWindow
import app.ids.IdRes
import app.ids.LayoutRes
import app.ids.StyleableRes

/**
 * A text field showing the chosen entry; a tap opens the entries in a drop-down list and a choice
 * is reported to the OnSpinnerItemSelectedListener. Entries come from app:entries.
 */
class NiceSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun interface OnSpinnerItemSelectedListener {
        fun onItemSelected(parent: NiceSpinner, view: View?, position: Int, id: Long)
    }

    /**
     * The popup's adapter shares this list. It is filled only in init, before the adapter is
     * created.
     */
    private val entries = ArrayList<CharSequence>()
    private val popup = ListPopupWindow(context)
    private var listener: OnSpinnerItemSelectedListener? = null

    /**
     * Starts at 0 even when there are no entries. Only select changes it.
     */
    var selectedIndex = 0
        private set

    init {
        val a = context.obtainStyledAttributes(attrs, StyleableRes.NiceSpinner)
        val padding = a.getDimensionPixelSize(
            StyleableRes.NiceSpinner_defaultPadding,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
        )
        setPadding(padding, padding, padding, padding)
        gravity = Gravity.CENTER_VERTICAL or Gravity.START
        a.getColorStateList(StyleableRes.NiceSpinner_textTint)?.let { setTextColor(it) }
        // A resource id of 0 means the attribute is absent, so the background is left as it was.
        a.getResourceId(StyleableRes.NiceSpinner_backgroundSelector, 0).takeIf { it != 0 }
            ?.let { setBackgroundResource(it) }
        a.getResourceId(StyleableRes.NiceSpinner_pwBackgroundSelector, 0).takeIf { it != 0 }
            ?.let { popup.setBackgroundDrawable(context.getDrawable(it)) }
        val arrow = a.getDrawable(StyleableRes.NiceSpinner_arrowDrawable)
        if (arrow != null && !a.getBoolean(StyleableRes.NiceSpinner_hideArrow, false)) {
            // mutate keeps the tint from spreading to other users of the same drawable.
            a.getColorStateList(StyleableRes.NiceSpinner_arrowTint)?.let { arrow.mutate().setTintList(it) }
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrow, null)
        }
        a.getTextArray(StyleableRes.NiceSpinner_entries)?.let { entries.addAll(it) }
        // Every attribute read must come before this call.
        a.recycle()

        popup.setAdapter(ArrayAdapter(context, LayoutRes.spinner_list_item, IdRes.text_view_spinner, entries))
        popup.anchorView = this
        popup.isModal = true
        popup.setOnItemClickListener { _, view, position, id ->
            select(position)
            popup.dismiss()
            listener?.onItemSelected(this, view, position, id)
        }
        // With an empty list, a tap never opens the popup.
        setOnClickListener { if (entries.isNotEmpty()) popup.show() }
        // With no entries, the text stays as the attributes set it.
        if (entries.isNotEmpty()) select(0)
    }

    fun setOnSpinnerItemSelectedListener(listener: OnSpinnerItemSelectedListener?) {
        this.listener = listener
    }

    private fun select(position: Int) {
        selectedIndex = position
        // Throws if position is outside entries. The only callers pass a popup position, or 0 when
        // the list is not empty.
        text = entries[position]
    }
}
