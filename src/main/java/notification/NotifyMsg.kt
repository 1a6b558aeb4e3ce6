/*
 * Mutable notification fields, all nullable and null by default.
 */
package notification

data class NotifyMsg(var title: String? = null, var body: String? = null, var type: String? = null, var clickAction: String? = null, var url: String? = null, var icon: String? = null, var packageName: String? = null)
