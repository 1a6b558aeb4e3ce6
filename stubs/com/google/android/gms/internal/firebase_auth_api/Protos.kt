// Stand-in for Firebase Auth's internal protos (com.google.android.gms.internal.firebase_auth_api),
// not the real SDK: plain holders with the accessors the merged library code in this tree calls.
package com.google.android.gms.internal.firebase_auth_api

/** reCAPTCHA config: the providers it is enabled for. */
class zzafn(private val providers: Collection<String>) {
    fun zzb(provider: String): Boolean = provider in providers
}

/** A sign-in request built from a credential. */
class zzags(
    val idToken: String?, val accessToken: String?, val providerId: String?, val authCode: String?,
    val secret: String?, val serverAuthCode: String?, val requestUri: String?, val nonce: String?, val rawNonce: String?
)
