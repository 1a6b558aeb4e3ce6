// Gson's JSON error under the shrunk name this tree uses (subclass of the real com.google.gson.JsonParseException).
package json

class JsonException(message: String) : com.google.gson.JsonParseException(message)
