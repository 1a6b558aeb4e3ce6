// Stand-ins for the Firebase app and its component container under the shrunk names this tree uses
// (not the real SDK): the same container as components.* / metadata.CrashMetadata.
package app.firebase

import java.util.concurrent.ConcurrentHashMap

typealias ComponentFactory<T> = components.DependencyFactory
typealias ComponentContainer = metadata.CrashMetadata
typealias QualifiedType = components.ServiceKey
typealias BlockingQualifier = qualifiers.BlockingQualifier
typealias LightweightQualifier = qualifiers.LightweightQualifier
typealias BackgroundQualifier = qualifiers.BackgroundQualifier
typealias FirebaseAppInstance = FirebaseApp

annotation class LiteQualifier

/** The default app: each component type is made once, with its no-argument constructor, on first use. */
class FirebaseApp private constructor() {
    private val components = ConcurrentHashMap<Class<*>, Any>()

    fun <T> b(type: Class<T>): T = type.cast(components.getOrPut(type) { type.getDeclaredConstructor().newInstance() })

    companion object {
        private val shared by lazy { FirebaseApp() }

        @JvmStatic
        fun getInstance(): FirebaseApp = shared
    }
}
