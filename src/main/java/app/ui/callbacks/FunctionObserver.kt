package app.ui.callbacks

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// kind tells the merged observer variants apart; every kind forwards to the same function.
class FunctionObserver(val kind: Int, val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    /**
     * Exposes the wrapped lambda so another FunctionAdapter observer can compare against it.
     */
    override fun getFunctionDelegate(): kotlin.Function<*> = function


    override fun onChanged(o: Any?) {
        function(o)
    }


    /**
     * Equality depends only on the wrapped function and ignores kind, so an observer built around
     * the same lambda matches this one.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            this.function == other.getFunctionDelegate()
        } else {
            false
        }
    }

    /**
     * Hashes the same function that equals compares, keeping both consistent.
     */
    override fun hashCode(): Int {
        return this.function.hashCode()
    }

}
