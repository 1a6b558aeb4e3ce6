/*
 * Holds a layout, the view model's variable id and extra binding variables keyed by id.
 */
package kit.clean.quick.toolful.base

import android.util.SparseArray
import androidx.annotation.LayoutRes

data class DataBindingConfig(
    @LayoutRes
    val layout: Int,
    val vmVariableId: Int,
    val bindingParams: SparseArray<Any>?
) {

    /**
     * Clones the existing params, or starts an empty SparseArray when they are null, adds or
     * overwrites the id and returns a copy, so this instance is unchanged.
     */
    fun withParam(variableId: Int, value: Any): DataBindingConfig {
        val newBindingParams = bindingParams?.clone() ?: SparseArray()
        newBindingParams.put(variableId, value)
        return this.copy(bindingParams = newBindingParams)
    }

    fun addBindingParam(variableId: Int, value: Any) = withParam(variableId, value)

}
