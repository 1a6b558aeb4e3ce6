// Stand-in for Firebase Auth's credentials and providers (com.google.firebase.auth), not the real
// SDK: plain holders of the fields the merged library code in this tree reads.
package com.google.firebase.auth

import com.google.android.gms.internal.firebase_auth_api.zzags

abstract class AuthCredential

class GoogleAuthCredential(@JvmField val a: String?, @JvmField val b: String?) : AuthCredential()
class FacebookAuthCredential(@JvmField val a: String) : AuthCredential()
class TwitterAuthCredential(@JvmField val a: String, @JvmField val b: String) : AuthCredential()
class GithubAuthCredential(@JvmField val a: String) : AuthCredential()
class PlayGamesAuthCredential(@JvmField val a: String) : AuthCredential()

/** A generic OAuth credential: provider a, id token b, access token c, secret f, nonce e, raw g. */
class zzf(
    @JvmField val a: String, @JvmField val b: String?, @JvmField val c: String?, @JvmField val d: zzags?,
    @JvmField val e: String?, @JvmField val f: String?, @JvmField val g: String?
) : AuthCredential()

object GoogleAuthProvider { const val PROVIDER_ID = "google.com" }
object FacebookAuthProvider { const val PROVIDER_ID = "facebook.com" }
object TwitterAuthProvider { const val PROVIDER_ID = "twitter.com" }
object GithubAuthProvider { const val PROVIDER_ID = "github.com" }
object PlayGamesAuthProvider { const val PROVIDER_ID = "playgames.google.com" }
