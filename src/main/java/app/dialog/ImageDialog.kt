package app.dialog

/**
 * ImageAc's delete confirm dialog: the delete dialog (kind 0) with an ImageDeleteCallback.
 */
typealias ImageDialog = DocumentActionDialog
