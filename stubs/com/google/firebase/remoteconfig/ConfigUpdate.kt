// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), not the real SDK: offline,
// it answers from the defaults the app sets (an XML resource or a map); nothing is ever fetched.
package com.google.firebase.remoteconfig

interface ConfigUpdate {
    val updatedKeys: Set<String>
}

interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)
    fun onError(error: FirebaseRemoteConfigException)
}

fun interface ConfigUpdateListenerRegistration {
    fun remove()
}

class FirebaseRemoteConfigException(message: String) : com.google.firebase.FirebaseException(message)
