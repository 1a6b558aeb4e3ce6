/*
 * Immutable snapshot of one reading. subtitle and detail are getters that return health and
 * technology on each access, so they add no stored state.
 */
package app.model

/**
 * One reading of the battery: [realCapacity] is the charge left and [capacity] the design capacity,
 * both in mAh; [voltage] in mV. The battery screen shows [subtitle] (health) and [detail]
 * (technology).
 */
class BatteryInfo(
    val isCharging: Boolean,
    val health: String,
    val level: Int,
    val realCapacity: Int,
    val capacity: Int,
    val technology: String,
    val voltage: Int
) {
    val subtitle get() = health
    val detail get() = technology
}
