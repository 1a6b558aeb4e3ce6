// A log event handed to the JSON encoder (merged data-transport code; nothing makes one).
package ui

class LogEvent
