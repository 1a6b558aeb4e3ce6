/*
 * Writes each command on its own line to the stdin of a single sh process, then writes exit and
 * closes the stream. It then reads all of stdout and then all of stderr, trims both, and returns
 * them with the exit code from waitFor.
 */
package app.filetype

/**
 * Runs shell commands through "sh" and hands back the exit code and what they printed.
 */
object ShellUtils {
    class CommandResult(val result: Int, val output: String?, val error: String?)

    /**
     * Null when the shell cannot be started.
     */
    @JvmStatic
    fun execCommand(commands: Array<String>): CommandResult? = try {
        val process = Runtime.getRuntime().exec("sh")
        process.outputStream.bufferedWriter().use { writer ->
            commands.forEach { writer.write(it); writer.newLine() }
            // Closing the writer at the end of use sends end-of-input after the exit line.
            writer.write("exit\n")
        }
        val output = process.inputStream.bufferedReader().readText().trim()
        val error = process.errorStream.bufferedReader().readText().trim()
        CommandResult(process.waitFor(), output, error)
    } catch (e: Exception) {
        null
    }
}
