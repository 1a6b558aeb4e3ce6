// Stand-in for a shrunk Firebase version extractor (androidx.work.impl.model.a), not the real SDK:
// reads a library version from the app's context.
package androidx.work.impl.model

import android.content.Context

fun interface a {
    fun extract(context: Context): String
}
