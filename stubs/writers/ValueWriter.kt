// Gson's streaming JSON writer under the shrunk name this tree uses (real class, com.google.code.gson:gson).
package writers

typealias ValueWriter = com.google.gson.stream.JsonWriter
