/*
 * Logs a failed remote config fetch at error level; a null message is printed as "null".
 */
package app.prefs

import android.util.Log

internal class FetchErrorLogger : suspend (String?) -> Unit {

    override suspend fun invoke(error: String?) {
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: $error")
    }
}
