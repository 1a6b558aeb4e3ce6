// Material's ShapePath under the shrunk name this tree uses (real class from the Material AAR).
package shapes

typealias Shape = com.google.android.material.shape.ShapePath
