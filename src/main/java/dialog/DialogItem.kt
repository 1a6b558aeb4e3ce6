package dialog

import app.dialog.NoticeDialog

/** Click target of the notification prompt's layout. */
class DialogItem(@JvmField val dialog: NoticeDialog)
