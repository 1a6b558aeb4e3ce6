package app.dialog

/** Click target of the retention dialog's layout. */
class ResultState(@JvmField val dialog: FunctionHintDialog)
