package com.lanrovan.wacwebview;

import com.android.volley.Request;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.MultiPartRequestBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class WVImageUploader {

    private String requestTag = "upload";
    WVImageUploader$IUploadListener listener;

    public WVImageUploader() {
    }

    public void setListener(WVImageUploader$IUploadListener listener) {
        this.listener = listener;
    }

    public void upload(WVImageUploader$TakePicParameter pic, String imagePath) {
        final MultiPartRequestBuilder builder =
                new MultiPartRequestBuilder();

        Map<String, String> header = new HashMap<>();
        header.put("X-Access-Token", SDKManager.getInstance().getUserInfo().getToken());

        builder.setResponseListener(new WVImageUploader$3(this))
                .setMethod(Request.Method.POST)
                .setUrl(pic.getUploadUrl())
                .setErrorListener(new WVImageUploader$2(this))
                .addPart("token", pic.getToken())
                .setHeaders(header)
                .addPart("image", new File(imagePath), null, "image/jpeg")
                .setParser(new WVImageUploader$1(this));

        Request request = builder.build();

        if (null != listener) {
            listener.onUploadStart();
        }
        request.setTag(requestTag);
        VolleyTools.getHeavyTrafficQueue().add(request);
    }

}
