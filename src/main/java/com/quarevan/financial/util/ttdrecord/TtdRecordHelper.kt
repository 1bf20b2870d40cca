/*
 * Runs a video dual-recording flow for one order: it checks the camera and microphone permissions,
 * initialises the recording SDK, fetches the script data for the order and starts recording.
 * Control passes from start to initSdk, which is reached directly or through a dialog. It then
 * moves asynchronously through the SDK init callback to fetchRecordData, and from there to
 * startRecording. Failures on the way are reported through finishWithResult. start must run first,
 * because the later asynchronous steps read the orderNo and listener it stores. Outcomes reach the
 * listener as one int code.
 */
package com.quarevan.financial.util.ttdrecord

import android.Manifest
import android.app.Activity
import android.content.Context

import com.quarevan.financial.network.ApiFactory
import com.quarevan.financial.widget.dialog.AlertDialog
import com.tbruyelle.rxpermissions.RxPermissions
import com.google.gson.Gson
import com.mitator.qarecordlib.IQARecordInitListener
import com.mitator.qarecordlib.IRecordEventHandler
import com.mitator.qarecordlib.QATalkingEntity
import com.mitator.qarecordlib.RecordEntity
import com.mitator.qarecordlib.TtdQARecordSDK
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver
import com.lanrovan.lib.common.sdk.SDKManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

/**
 * 视频双录流程：申请权限、初始化SDK、拉取话术数据并开始录制
 */
class TtdRecordHelper private constructor(
    private val context: Context
) {

    /**
     * 订单号，用于拉取录制数据
     */
    private lateinit var orderNo: String
    /**
     * Set by start. When it is null, results are dropped, but finishWithResult still destroys the
     * SDK.
     */
    private var listener: OnRecordedListener? = null
    /**
     * Codes sent to OnRecordedListener: success 0, error 1, cancel 2, SDK init failure 3,
     * permission denied 4.
     */
    private val errorCode = 1
    private val deniedCode = 4
    private var successCode = 0
    private val cancelCode = 2
    private val initErrorCode = 3

    companion object {
        @JvmStatic
        fun create(context: Context): TtdRecordHelper {
            return TtdRecordHelper(context)
        }
    }

    /**
     * The context must be an Activity, because hasPermissions casts it to one.
     */
    fun start(orderNo: String, listener: OnRecordedListener?) {
        this.orderNo = orderNo
        this.listener = listener
        if (hasPermissions()) {
            initSdk()
        } else {
            // If the Activity is finishing, no dialog is shown and the listener is never called.
            if (isActivityFinishing()) {
                return
            }
            // The dialog cannot be dismissed, so the user must pick a button: confirm goes on to
            // initSdk and cancel reports deniedCode 4.
            AlertDialog(context)
                .build()
                .setTitle("申请访问相机和麦克风权限")
                .setMessage("申请访问相机，用于拍摄上传照片或视频；申请访问麦克风，用于视频双录过程中进行录音")
                .setPositiveButton("确定") {
                    initSdk()
                }
                .setNegativeButton("取消") {
                    finishWithResult(deniedCode, "用户拒绝了权限访问")
                }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Returns true only when both CAMERA and RECORD_AUDIO are already granted. If only one of them
     * is granted, start shows the dialog.
     */
    private fun hasPermissions(): Boolean {
        val rxPermissions = RxPermissions(context as Activity)
        // 只有相机和麦克风同时授权，才算成功
        return rxPermissions.isGranted(Manifest.permission.CAMERA)
                && rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)
    }

    /**
     * SDKManager's debug flag chooses both the access id and the environment flag passed to
     * initSDK. The result arrives later through the listener.
     */
    private fun initSdk() {
        val sdkManager = SDKManager.getInstance()
        val sdkBindEntity = sdkManager
        val debugEnabled = sdkBindEntity.isDebug
        val AccessId = if (debugEnabled) {
            // 测试环境 AccessId
            "YOUR_TEST_ACCESS_ID"
        } else {
            // 正式环境 AccessId
            "YOUR_PROD_ACCESS_ID"
        }
        //初始化SDK
        //是否测试环境 测试环境传true  正式环境传false
        TtdQARecordSDK.getInstance().initSDK(context, AccessId, debugEnabled,
            object : IQARecordInitListener {
                override fun onSuccess() {
                    // Stops the flow silently, without calling the listener, if the Activity has
                    // begun finishing while the SDK was initialising.
                    if (isActivityFinishing()) {
                        return
                    }
                    fetchRecordData()
                }

                // Reports initErrorCode 3 with the SDK's own message. errNo is not passed on.
                override fun onError(errNo: Int, msg: String) {
                    finishWithResult(initErrorCode, msg)
                }
            })
    }

    /**
     * The request body is GetRecordDataReq(orderNo) turned into a Gson JSON tree. The call runs on
     * io, and both map and the observer run on the main thread.
     */
    private fun fetchRecordData() {
        val api = ApiFactory.create(Api::class.java)
        api.getRecordData(Gson().toJsonTree(GetRecordDataReq(orderNo)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(object : Function<RecordData, RecordEntity?> {
                // Yields null when the Activity is finishing, or when buildEntity finds no usable
                // data.
                override fun apply(data: RecordData): RecordEntity? {
                    if (isActivityFinishing()) {
                        return null
                    }
                    return buildEntity(data)
                }
            })
            .subscribe(object : ApiObserver<RecordEntity?>() {
                override fun onSuccess(entity: RecordEntity?) {
                    // A null entity is reported as errorCode 1 with a data error message.
                    if (entity == null) {
                        finishWithResult(errorCode, "唤起录制数据异常")
                        return
                    }
                    if (isActivityFinishing()) {
                        return
                    }
                    startRecording(entity)
                }

                // Any network or mapping failure is reported as errorCode 1 with a generic server
                // message.
                override fun onError(e: Throwable) {
                    finishWithResult(errorCode, "服务器异常，稍后尝试")
                }
            })
    }

    /**
     * Returns null for null data or for empty or null subjects. For example, 3 subjects give 3
     * QATalkingEntity items, each holding the subject text and its answers as an array, or null if
     * answers is null.
     */
    private fun buildEntity(data: RecordData?): RecordEntity? {
        if (data == null) {
            return null
        }
        val contactList = data.subjects
        if (contactList.isNullOrEmpty()) {
            return null
        }
        val entity = RecordEntity()
        entity.talkings = Array<QATalkingEntity>(contactList.size) {
            val contact = contactList[it]
            QATalkingEntity(contact.subject, contact.answers?.toTypedArray<String>())
        }
        // protocolDetailNo becomes the SDK serial number, and thirdOrderNo becomes its order
        // number.
        entity.serialNo = data.protocolDetailNo
        entity.ttdOrderNo = data.thirdOrderNo
        return entity
    }

    /**
     * Face checking is turned on before startRecord. startRecord returns a launch status at once,
     * while the final outcome arrives later in onComplate.
     */
    private fun startRecording(entity: RecordEntity) {
        /* 开始录制
         * IRecordEventHandler: 录制过程监听
         * 如果需要设置是否需要人脸检测 ,设置TtdQARecordSDK.getInstance().setFaceCheckEnabel(true/false);
         * 返回为当前启动状态（非0为启动错误）
         */
        TtdQARecordSDK.getInstance().setFaceCheckEnabel(true)
        val errCode = TtdQARecordSDK.getInstance()
            .startRecord(
                context, entity,
                object : IRecordEventHandler {
                    /**
                     * 录制结束后，返回录制结果
                     * @param code 0:成功 1:失败  2:取消
                     */
                    override fun onComplate(data: RecordEntity, code: Int) {
                        // Maps the SDK code to the listener code and a message: 0 gives
                        // successCode 0 with success, 1 gives errorCode 1 with failure, and any
                        // other value, such as 5, gives cancelCode 2 with cancel.
                        finishWithResult(
                            when (code) {
                                0 -> {
                                    successCode
                                }

                                1 -> {
                                    errorCode
                                }

                                else -> {
                                    cancelCode
                                }
                            },
                            when (code) {
                                0 -> {
                                    "成功"
                                }

                                1 -> {
                                    "失败"
                                }

                                else -> {
                                    "取消"
                                }
                            }
                        )
                    }

                    // Does nothing here, because the result is reported only from onComplate.
                    override fun onSuccess(serialNo: String) {
                    }
                }
            )
        // A nonzero launch status is reported as errorCode 1. Status 1002 gets the
        // invalid-parameter message, and any other status, such as 1001, gets the
        // not-yet-initialised message.
        if (errCode != 0) {
            var msg = ""
            when (errCode) {
                1002 -> {
                    msg = "参数不正确（话术或业务号为空）"
                }

                else -> {
                    msg = "初始化未完成，请稍后"
                }
            }
            finishWithResult(errorCode, msg)
        }
    }

    /**
     * Calls the listener before destroying the SDK. Any exception from destroy is swallowed, so
     * the reported result stands. When the Activity is finishing, it does neither.
     */
    private fun finishWithResult(code: Int, msg: String?) {
        if (isActivityFinishing()) {
            return
        }
        listener?.onRecorded(code, msg)
        try {
            TtdQARecordSDK.getInstance().destroy()
        } catch (e: Exception) {
            // ignored
        }
    }

    /**
     * Returns false for any context that is not an Activity, so for such a context none of the
     * finishing guards stop the flow.
     */
    private fun isActivityFinishing(): Boolean {
        return context is Activity && context.isFinishing
    }

}
