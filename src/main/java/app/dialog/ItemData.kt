package app.dialog

/** Click target of the virus hint's layout. */
class ItemData(@JvmField val dialog: NoticeDialog)
