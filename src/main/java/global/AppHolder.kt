/*
 * Gives code without a Context access to the application context.
 */
package global

import android.app.Application
import android.content.Context

/** Holds the application context for code that has none at hand. */
object AppHolder {
    /**
     * Reading this before init throws UninitializedPropertyAccessException, so init has to run
     * first.
     */
    lateinit var context: Context

    fun init(app: Application) {
        context = app
    }
}
