// Material's theme overlay wrapper under the shrunk name this tree uses (calls the real one in the Material AAR).
package overlay

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.theme.overlay.MaterialThemeOverlay

object ThemeOverlay {
    @JvmStatic
    fun wrap(context: Context, set: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): Context =
        MaterialThemeOverlay.wrap(context, set, defStyleAttr, defStyleRes)
}
