/*
 * Settable reference to the type property of CleanFileTrashInfo.
 */
package clean.ui

import kit.clean.quick.toolful.data.bean.CleanFileTrashInfo
import kotlin.reflect.KMutableProperty1

val trashTypeProperty: KMutableProperty1<CleanFileTrashInfo, Int> = CleanFileTrashInfo::type
