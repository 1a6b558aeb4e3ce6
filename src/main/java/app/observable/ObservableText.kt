/*
 * A subclass of ObservableField that keeps both of its constructors, next to a plain type alias
 * for ObservableField itself.
 */
package app.observable

import androidx.databinding.ObservableField

/** An observable value a layout binds to. */
open class ObservableText<T> : ObservableField<T> {
    constructor() : super()
    constructor(value: T) : super(value)
}

typealias ObservableValue<T> = ObservableField<T>
