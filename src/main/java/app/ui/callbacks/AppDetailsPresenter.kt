package app.ui.callbacks

import kit.clean.quick.toolful.ui.battery.AppDetailsAc

/** Click handler of the app-usage screen's binding; the binding runs the clicks on [activity]. */
class AppDetailsPresenter(val activity: AppDetailsAc)
