/*
 * Keeps only the application context of the context it is given. Each getInstance call returns a
 * new instance.
 */
package media

import android.content.Context

/**
 * Gives CategoryDocumentLoader the application context whose content resolver it queries.
 */
class DocumentQuery private constructor(val context: Context) {
    companion object {
        @JvmStatic
        fun getInstance(context: Context): DocumentQuery = DocumentQuery(context.applicationContext)
    }
}
