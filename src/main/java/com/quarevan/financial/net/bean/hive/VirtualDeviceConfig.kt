/*
 * Holds device-check flags, where 1 enables each check, and lists of known build values.
 * checkFingerprint matches a build fingerprint against those lists.
 */
package com.quarevan.financial.net.bean.hive

data class VirtualDeviceConfig(
    val isOpen: Int,
    val checkXposed: Int,
    val checkCpuInfo: Int,
    val checkQemu: Int,
    val hardware: List<String>,
    val model: List<String>,
    val product: List<String>,
    val fingerprint: List<String>,
    val manufacture: List<String>,
    val board: List<String>,
    val device: List<String>,
    val brand: List<String>
) {
    fun needCheckDevice() = isOpen == 1
    fun needCheckXposed() = checkXposed == 1
    fun needCheckCpuInfo() = checkCpuInfo == 1
    fun needCheckQemu() = checkQemu == 1

    /**
     * Splits the fingerprint on "/" and takes the first three parts as brand, product and device,
     * with device cut at ":". For example, "b/p/d:11/x" gives b, p and d. The method returns true
     * on any exact list hit, or when any fingerprint-list entry occurs as a substring. Null or
     * blank input returns false.
     */
    fun checkFingerprint(fingerprint: String?): Boolean {
        if (fingerprint.isNullOrBlank()) return false
        val infos = fingerprint.split("/")
        val brand = infos.getOrNull(0)
        val product = infos.getOrNull(1)
        val device = infos.getOrNull(2)?.split(":")?.getOrNull(0)
        if (!brand.isNullOrBlank() && this.brand.contains(
                brand
            )
        ) return true
        if (!product.isNullOrBlank() && this.product.contains(product)) return true
        if (!device.isNullOrBlank() && this.device.contains(
                device
            )
        ) return true
        for (patternStr in this.fingerprint) {
            if (fingerprint.indexOf(patternStr) >= 0) {
                return true
            }
        }
        return false
    }
}
