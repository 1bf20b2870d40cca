/*
 * Uploads the device id and the push value stored under UserProfile key 19 through transfer 107.
 * When the task finishes, a succeeded response sets key 20 to 2; otherwise the response note is
 * logged.
 */
package com.quarevan.financial.task.protocol;

import com.quarevan.financial.Frame;
import com.quarevan.financial.GlobalInfo;
import com.quarevan.financial.UserProfile;
import com.quarevan.financial.push.PushPlatformInfoManager;
import com.quarevan.financial.task.JsonHttpTask;

import org.json.JSONObject;

public class UploadPushTask extends JsonHttpTask {
    private final static String TAG = "UploadPushTask";

    @Override
    public String getTransferSuffix() {
        return "107";
    }

    @Override
    public String getRequestBody() {
        // Stays null if building the JSON object throws.
        String result = null;
        try {
            JSONObject json = new JSONObject();
            json.put("fk", GlobalInfo.getInstance().getDeviceId2());
            // Sent as the long value 2.
            json.put("fx", 2l);
            json.put("fy", UserProfile.getValue(19));
            Frame.log(TAG, "开始上传pushId, pushId:" + PushPlatformInfoManager.getDeviceId());

            result = json.toString();
        } catch (Exception e) {

        }

        return result;
    }

    @Override
    protected void failTask() {
        super.failTask();
        // A missing response counts as failure, and an empty note is logged.
        if (getResponse() != null && getResponse().isSucceed()) {
            Frame.log(TAG, "上传pushId成功");

            UserProfile.putInt(20, 2);
        } else {
            Frame.log(TAG, "上传失败 note:" + (getResponse() != null ? getResponse().getNote() : ""));
        }
    }
}
