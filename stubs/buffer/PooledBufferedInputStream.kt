// Glide's pooled buffered stream under the shrunk name this tree uses (real class from the Glide AAR).
package buffer

typealias PooledBufferedInputStream = com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
