package app.time

import util.formatDuration

/**
 * Exposes the formatDuration extension on Long as a plain function that takes milliseconds.
 */
fun formatDuration(millis: Long) = millis.formatDuration()
