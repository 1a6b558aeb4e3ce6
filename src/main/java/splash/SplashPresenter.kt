package splash

import kit.clean.quick.toolful.ui.splash.BaseSplashActivity

/** Click target of the agreement screen's layout (Start, privacy policy). */
class SplashPresenter(@JvmField val activity: BaseSplashActivity)
