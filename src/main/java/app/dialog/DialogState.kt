package app.dialog

/**
 * The file-details dialog as its binding (dialog_file_details) sees it: a click dismisses dialog.
 */
class DialogState(@JvmField val dialog: DocumentActionDialog)
