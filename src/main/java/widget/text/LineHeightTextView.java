/*
 * A text view that reads a line height from styling, both at construction and whenever
 * setTextAppearance is called, as long as the theme's textAppearanceLineHeightEnabled flag is true
 * or absent. The constructor first looks for a line height on the view's own attributes and style.
 * Only when none is found does it look in the referenced textAppearance and apply any value found
 * there. readLineHeight does the lookup on every path: it tries the platform lineHeight attribute,
 * then the library one, and resolves theme references. A result of -1 means nothing was found.
 */
package widget.text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.R;

import com.google.android.material.resources.MaterialAttributes;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public final class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(Context context, AttributeSet attributeSet) {
        // The Material overlay context has to exist before super runs, so it is built inside the
        // super call; getContext afterwards returns the wrapped context.
        super(MaterialThemeOverlay.wrap(context, attributeSet, android.R.attr.textViewStyle, 0), attributeSet, android.R.attr.textViewStyle);


        Context context2 = getContext();
        // resolveBoolean defaults to true, so a theme that lacks the flag still gets the line
        // height handling.
        if (MaterialAttributes.resolveBoolean(context2, R.attr.textAppearanceLineHeightEnabled, true)) {

            Resources.Theme theme = context2.getTheme();

            TypedArray typedArray =
                    theme.obtainStyledAttributes(attributeSet, R.styleable.MaterialTextView, android.R.attr.textViewStyle, 0);
            // android:lineHeight is checked before the library lineHeight attribute, and
            // readLineHeight stops at the first non-negative result.
            int lineHeight =
                    readLineHeight(
                            context2,
                            typedArray,
                            R.styleable.MaterialTextView_android_lineHeight,
                            R.styleable.MaterialTextView_lineHeight);
            typedArray.recycle();

            // -1 is readLineHeight's not-found value, so the textAppearance is consulted only when
            // neither attribute is set on the view or its style.
            if (lineHeight == -1) {

                TypedArray typedArray2 = theme.obtainStyledAttributes(attributeSet, R.styleable.MaterialTextView, android.R.attr.textViewStyle, 0);
                int textAppearanceId =
                        typedArray2.getResourceId(R.styleable.MaterialTextView_android_textAppearance, -1);
                typedArray2.recycle();

                // getResourceId returns the -1 default here when the view names no textAppearance.
                if (textAppearanceId != -1) {

                    TypedArray taAppearance =
                            theme.obtainStyledAttributes(textAppearanceId, R.styleable.MaterialTextAppearance);
                    lineHeight =
                            readLineHeight(
                                    getContext(),
                                    taAppearance,
                                    R.styleable.MaterialTextAppearance_android_lineHeight,
                                    R.styleable.MaterialTextAppearance_lineHeight);
                    taAppearance.recycle();

                    // Only non-negative sizes are applied, so a zero line height is still set
                    // while a missing one leaves the view unchanged.
                    if (lineHeight >= 0) {
                        setLineHeight(lineHeight);
                    }
                }
            }
        }
    }

    /**
     * Returns the pixel size from the first index that yields a non-negative dimension, or -1 if
     * none does. For example, with indices A and B where A is unset, A gives -1 and the loop moves
     * on to B; if B holds 12dp at density 2, the result is 24.
     */
    public static int readLineHeight(Context context, TypedArray attributes, int... indices) {
        int result = -1;
        for (int i = 0; i < indices.length && result < 0; i++) {

            int index = indices[i];

            TypedValue value = new TypedValue();

            boolean resolved = attributes.getValue(index, value);
            // TYPE_ATTRIBUTE means the slot holds a reference to a theme attribute whose id is in
            // value.data, so the dimension must be looked up in the context's theme.
            if (resolved && value.type == TypedValue.TYPE_ATTRIBUTE) {

                TypedArray resolvedA =
                        context.getTheme().obtainStyledAttributes(new int[] {value.data});
                // Index 0 is the single attribute requested just above, with -1 as the not-found
                // default.
                result = resolvedA.getDimensionPixelSize(0, -1);
                resolvedA.recycle();

            } else {

                result = attributes.getDimensionPixelSize(index, -1);
            }
        }
        return result;
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {


        // The superclass applies the appearance first, and the line height from the same style is
        // then set on top of it.
        super.setTextAppearance(context, resId);
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {

            TypedArray taAppearance =
                    context.getTheme().obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);
            int lineHeight =
                    readLineHeight(
                            getContext(),
                            taAppearance,
                            R.styleable.MaterialTextAppearance_android_lineHeight,
                            R.styleable.MaterialTextAppearance_lineHeight);
            taAppearance.recycle();

            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }
}
