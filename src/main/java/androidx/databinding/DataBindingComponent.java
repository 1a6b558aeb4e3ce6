package androidx.databinding;

/**
 * The data-binding compiler generates this interface; with no binding adapters that take a
 * component, it declares nothing.
 */
public interface DataBindingComponent {
}
