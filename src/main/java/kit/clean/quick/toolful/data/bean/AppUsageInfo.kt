/*
 * Holds one app's usage figures as a list row. Its itemType comes straight from dataType, and the
 * mutable running flag is part of equality.
 */
package kit.clean.quick.toolful.data.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class AppUsageInfo(
    /**应用名*/
    val appName: String,
    /**包名*/
    val packageName : String,
    /**启动次数*/
    val launchCount: Int=0,
    /**运行中*/
    var running: Boolean = false,
    /**使用时长*/
    val totalTimeInForeground : Long = 0,

    val dataType: Int = 0
):MultiItemEntity{
    /**
     * Returns dataType unchanged, so one class can back several view types.
     */
    override val itemType: Int get() {
        return dataType;
    }

}
