package dialog

import app.dialog.NoticeDialog

/** Click target of the permission prompt's layout. */
class ActionItem(@JvmField val dialog: NoticeDialog)
