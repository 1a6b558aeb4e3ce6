// Gson's built-in type adapters under the shrunk name this tree uses (real adapters, com.google.code.gson:gson).
package adapters

import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.internal.bind.TypeAdapters

object Adapters {
    /** Writes a JSON tree value. */
    @JvmField
    val VALUE: TypeAdapter<JsonElement> = TypeAdapters.JSON_ELEMENT
}
