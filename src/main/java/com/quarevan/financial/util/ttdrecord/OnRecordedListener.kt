package com.quarevan.financial.util.ttdrecord

/**
 * 录制结果通知
 */
interface OnRecordedListener {

    /**
     * @param code 录制结果
     * @param msg 结果描述文案，如："用户拒绝了权限访问"
     */
    fun onRecorded(code: Int, msg: String?)

}
