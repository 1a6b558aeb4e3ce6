/*
 * A function object that returns a new AppEvent on every call, whatever its kind.
 */
package app.provider

import events.AppEvent

class ModelProvider(@JvmField val kind : Int) : () -> Any{
    override fun invoke(): Any = when(kind){
        0 -> AppEvent()
        else -> AppEvent()
    }

    companion object{
        @JvmField
        val ZERO_ARG = ModelProvider(0)
        @JvmField
        val ONE_ARG = ModelProvider(1)
    }
}
