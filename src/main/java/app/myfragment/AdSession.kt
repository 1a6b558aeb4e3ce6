package app.myfragment

import androidx.fragment.app.FragmentActivity

/** The My tab waiting for a native ad: the ad shows in its card once loaded. */
class AdSession(val activity: FragmentActivity, val fragment: MyFragment)
