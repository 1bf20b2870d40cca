/*
 * Exposes a JavaScript bridge named "ttdRecord" that starts a recording flow for the order number
 * sent by the page. It reports the recorder's result code and message back to the page's callback.
 */
package com.quarevan.financial.webview.middleware

import com.android.wacai.webview.WacWebViewContext
import com.android.wacai.webview.bridge.JsCallHandler
import com.android.wacai.webview.bridge.JsResponseCallback
import com.android.wacai.webview.middleware.BridgeMiddleWare
import com.quarevan.financial.util.ttdrecord.OnRecordedListener
import com.quarevan.financial.util.ttdrecord.TtdRecordHelper
import org.json.JSONObject
import java.util.HashMap

class OpenTtdRecordMiddleWare : BridgeMiddleWare() {
    override fun getBridgeName(): String {
        return "ttdRecord"
    }


    override fun allowDestroyCallback(): Boolean {
        return false
    }

    override fun getJsCallHandler(): JsCallHandler {
        return object : JsCallHandler {
            override fun handle(ctx: WacWebViewContext?, data: JSONObject?, callback: JsResponseCallback) {
                // A missing context, host, host activity or payload ends the call at once with
                // error code -1, before any recording helper is created.
                if (ctx==null||ctx.host==null||ctx.host.activity==null||data==null){
                    callback.onError(-1, "双录启动失败")
                    return
                }
                // The helper is built on the host activity, and the listener's callback reference
                // outlives this handle call until recording reports back.
                TtdRecordHelper.create(ctx.host.activity).start(data.optString("orderNo"), object : OnRecordedListener {
                    override fun onRecorded(code: Int, msg: String?) {
                        // The listener's code and message are packed into a map and returned as
                        // one JSON object string with "code" and "msg" keys.
                        val map = HashMap<String, Any?>()
                        map["code"] = code
                        map["msg"] = msg
                        callback.onResult(JSONObject(map).toString())
                    }
                })
            }
        }
    }
}
