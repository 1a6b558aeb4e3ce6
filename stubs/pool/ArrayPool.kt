// Glide's byte-array pool under the shrunk name this tree uses (real class from the Glide AAR).
package pool

typealias ArrayPool = com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
