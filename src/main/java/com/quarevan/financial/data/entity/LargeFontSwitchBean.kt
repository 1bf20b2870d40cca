/*
 * A switch entry that applies only when platform equals this app's platform code and isOpen is 1.
 */
package com.quarevan.financial.data.entity

import unnamed.AppContext

data class LargeFontSwitchBean(
    val platform: Int,
    val isOpen: Int,//1-是；0-否
) {
    fun isAndroid() = platform == AppContext.getInstance().getPlatformCode()
    fun isOpenSwitch() = isOpen == 1
}
