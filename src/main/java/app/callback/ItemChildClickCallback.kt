/*
 * Looks up the item at the tapped position in the adapter and passes it to block. The view is
 * dropped, and the cast to T is not checked at runtime.
 */
package app.callback

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

/** A list row's child tap handed on as the row's item. */
class ItemChildClickCallback<T>(private val block: (T) -> Unit) : OnItemChildClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        block(adapter.getItem(position) as T)
    }
}
