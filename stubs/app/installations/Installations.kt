// Stand-in for Firebase Installations under the shrunk names this tree uses (not the real SDK):
// offline, the installation id is made on this device and no auth token can be issued.
package app.installations

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

interface InstallationsApi

class Installations : InstallationsApi {
    private val id = UUID.randomUUID().toString()

    class Token(val token: String)

    fun requestId(): Task<String> = Tasks.forResult(id)

    fun requestToken(): Task<Token> = Tasks.forException(IllegalStateException("No installations server offline"))
}
