// Stand-ins for Material's corner treatments and shadow state under the shrunk names this
// tree uses (not the real library): each corner draws its outline into a ShapePath.
package shape

import com.bumptech.glide.f
import com.google.android.material.shape.ShapePath

/** A straight cut from (0, size) to (size, 0). */
class CutCorner : f() {
    override fun g(duration: Float, duration1: Float, view: ShapePath) {
        view.reset(0f, duration1)
        view.lineTo(duration1, 0f)
    }
}

/** A quarter circle of radius size from (0, size) to (size, 0). */
class RoundCorner : f() {
    override fun g(duration: Float, duration1: Float, view: ShapePath) {
        view.reset(0f, duration1)
        // The sweep is fixed at 90 degrees in this stub, while Material's RoundedCornerTreatment
        // sweeps the angle it is given.
        view.addArc(0f, 0f, 2 * duration1, 2 * duration1, 180f, 90f)
    }
}

/** A shape drawable whose shadow depends on the summed elevation of its parents. */
interface ElevatedShape {
    val shapeState: ShapeState
    fun updateElevation()
}

class ShapeState(@JvmField val elevationOverlay: Overlay?) {
    @JvmField
    var parentElevation = 0f

    class Overlay(@JvmField val enabled: Boolean)
}
