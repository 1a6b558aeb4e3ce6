// Guava's byte source input under the shrunk name this tree uses: a plain java.io.InputStream.
package support

typealias InputSource = java.io.InputStream
