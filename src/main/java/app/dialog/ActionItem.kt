package app.dialog

/**
 * The delete dialog as its binding (dialog_delete) sees it: the buttons call dialog.callback and
 * dismiss dialog.
 */
class ActionItem(@JvmField val dialog: DocumentActionDialog)
