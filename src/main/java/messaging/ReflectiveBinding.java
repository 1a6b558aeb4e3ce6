package messaging;

import com.google.gson.JsonIOException;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.RateDialogBinding;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.Objects;

import com.google.gson.internal.ObjectConstructor;

/**
 * Depending on how it was built, creates an EnumMap for a map type, passes edited text
 * to its binding, or describes a field.
 */
public final class ReflectiveBinding implements ObjectConstructor<Object>, InverseBindingListener {

  public final int kind;
  public Object target;

  public ReflectiveBinding(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public Object construct() {

    // For construct, the target must be a parameterized type. Its first type argument must be a
    // Class, which becomes the EnumMap key type. Raw types and type-variable keys raise
    // JsonIOException.
    Type type = (Type) target;

    if (!(type instanceof ParameterizedType)) {
      throw new JsonIOException("Invalid EnumMap type: " + type.toString()
      );
    }
    Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
    if (!(elementType instanceof Class)) {
      throw new JsonIOException("Invalid EnumMap type: " + type.toString()
      );
    }
    return new EnumMap<>((Class) elementType);
  }

  @Override
  public void onChange() {
    // For onChange, the target must be a RateDialogBinding; the edited text is copied back into
    // it.
    String textString = TextViewBindingAdapter.getTextString(((RateDialogBinding) target).inputText);
    if (target != null) {
      ((RateDialogBinding) target).setInputText(textString);
    }
  }


  @Override
  public String toString() {
    switch (kind) {
      // Kind 1 is set only by the Field constructor, so only then is the target printed as a
      // field.
      case 1:
        return ((Field) target).toString();
      default:
        return super.toString();
    }
  }

  public ReflectiveBinding(Field target) {
    kind = 1;
    Objects.requireNonNull(target);
    this.target = target;
  }

  public ReflectiveBinding() {
    kind = 0;
    target = null;
  }
}
