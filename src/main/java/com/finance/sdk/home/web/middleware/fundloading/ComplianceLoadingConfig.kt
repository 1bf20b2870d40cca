/*
 * Holds a loading-indicator setting. globalLoading picks the mode, and pathArray is derived from
 * the comma-separated pathList. @Keep stops shrinkers from removing or renaming the class.
 */
package com.finance.sdk.home.web.middleware.fundloading

import androidx.annotation.Keep

@Keep
class ComplianceLoadingConfig {
  /**
   * 状态: 0, 1, 2
   * 0: 不展示loading
   * 1: 仅展示指定path的loading
   * 2: 展示所有的loading
   */
  var globalLoading = 0

  var showType = 0

  /**
   * 展示loading的pathList
   * path路径列表，形式为path1,path2,path3这种西文符号逗号分隔的字符串
   */
  var pathList: String? = null

  /**
   * Excluded from serialization. It is filled on first read: "a,b" gives ["a","b"]. The value is
   * then cached, so later pathList changes are ignored. A null or empty pathList leaves it null
   * and retries on the next read.
   */
  @Transient
  var pathArray: Array<String>? = null
    get() {
      if (field == null) {
        if (pathList != null && pathList!!.isNotEmpty()) {
          field = pathList!!.split(",").toTypedArray()
        }
      }
      return field
    }
    private set

  fun globalWithPaths(): Boolean {
    return globalLoading == 1
  }

  fun globalWithAll(): Boolean {
    return globalLoading == 2
  }

  fun globalEnable(): Boolean = globalLoading != 0
}
