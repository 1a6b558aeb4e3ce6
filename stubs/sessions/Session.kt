// Stand-ins for Firebase's library-version component under the shrunk names this tree uses (not the
// real SDK).
package sessions

import android.content.Context
import androidx.work.impl.model.a
import components.DependencyFactory
import components.ServiceKey
import metadata.CrashMetadata

/** A library name and its version. */
data class Session(val url: String, val name: String)

/** Makes a Session whose version is read from the container's Context. */
class Factory(private val url: String, private val extractor: a, private val kind: Int) : DependencyFactory {
    override fun create(container: CrashMetadata): Any =
        Session(url, extractor.extract(container.get(ServiceKey(Context::class.java, Context::class.java)) as Context))
}
