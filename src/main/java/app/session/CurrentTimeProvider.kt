package app.session

/** Time source handed to SessionHelper's settings code (merged library code; nothing calls it). */
interface CurrentTimeProvider
