// Gson's JSON tree value under the shrunk name this tree uses (real class, com.google.code.gson:gson).
package values

typealias Value = com.google.gson.JsonElement
