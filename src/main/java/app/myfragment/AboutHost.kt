package app.myfragment

import android.app.Activity

/** Click target of the About page's layout. */
class AboutHost(@JvmField val activity: Activity)
