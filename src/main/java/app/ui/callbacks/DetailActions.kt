package app.ui.callbacks

import kit.clean.quick.toolful.ui.battery.BatteryAc

/** Click handler of the battery screen's binding: the tab row selects tab 0 or 1. */
class DetailActions(val activity: BatteryAc) {
    /**
     * Tab switching goes through the view model: the given index is stored in selectedTab as
     * passed.
     */
    fun switchTab(tab: Int) = activity.viewModel.selectedTab.set(tab)
}
