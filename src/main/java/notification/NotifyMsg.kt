package notification

/**
 * Every field is nullable and mutable, so readers must check for missing values.
 */
data class NotifyMsg(var title: String?, var body: String?, var type: String?, var clickAction: String?, var url: String?, var icon: String?, var packageName: String?)
