/*
 * Wraps one target object and serves it through several unrelated interfaces, each of which reads
 * the target differently. As a ScopedProvider or Holder, get and value hand the target back
 * unchanged. As a Gson ObjectConstructor, it treats the target as a no-argument Constructor and
 * builds a new instance on each call. As a data-binding InverseBindingListener, it treats the
 * target as a SplashBinding and copies checkbox state into its view model. Which methods can be
 * called therefore depends on what target was passed in, and the wrong pairing fails with
 * ClassCastException.
 */
package inject;

import android.widget.CheckBox;

import androidx.databinding.InverseBindingListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import holder.Holder;

import kit.clean.quick.toolful.ui.splash.SplashViewModel;

import app.binding.SplashBinding;

import app.observable.ObservableText;

import com.google.gson.internal.ObjectConstructor;

import com.google.gson.internal.reflect.ReflectionHelper;

public final class ConstructorProvider implements ScopedProvider, Holder, ObjectConstructor<Object>, InverseBindingListener {
    public final Object target;

    public ConstructorProvider(Object target) {
        this.target = target;
    }

    @Override
    public Object value() {
        return target;
    }

    @Override
    public Object get() {
        return target;
    }

    @Override
    public Object construct() {
        // construct only works when the target is a Constructor; any other target throws
        // ClassCastException.
        Constructor<?> constructor = (Constructor) target;

        try {
            // A new instance is created on every call; nothing is cached.
            return constructor.newInstance();
        } catch (InstantiationException e) {
            // InstantiationException arises when the constructor belongs to an abstract class.
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e);
        } catch (InvocationTargetException e) {
            // The exception thrown inside the constructor body is unwrapped with getCause, so
            // callers see the real failure rather than the reflective wrapper.
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
        }
    }

    @Override
    public void onChange() {
        // Copies the checkbox state into the view model's privacyChecked (the agreement); with no
        // view model the change is dropped.
        boolean checked = ((CheckBox)((SplashBinding)this.target).footerView).isChecked();
        ObservableText privacyChecked;
        SplashViewModel viewModel = (SplashViewModel)((SplashBinding)this.target).tagData;
        if (viewModel != null) {
            privacyChecked = viewModel.privacyChecked;
            // A view model whose privacyChecked field is null also drops the change.
            if (privacyChecked != null) {
                privacyChecked.set(checked);
            }
        }
    }
}
