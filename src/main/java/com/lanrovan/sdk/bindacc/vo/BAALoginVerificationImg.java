/*
 * Login verification that carries a captcha image as a Base64 string; getBitmap decodes it into an
 * Android Bitmap each time it is called.
 */
package com.lanrovan.sdk.bindacc.vo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanrovan.lib.common.assist.Base64;
import com.lanrovan.lib.common.utils.StrUtils;

public class BAALoginVerificationImg extends BAALoginVerification {
    private String captchaBase64;

    public BAALoginVerificationImg(String captchaBase64, long dataLifeTime, Long lastExecutorStatusTime,boolean retry,String regularExpression) {
        super(dataLifeTime,lastExecutorStatusTime,retry,regularExpression);
        this.captchaBase64 = captchaBase64;
    }

    /**
     * Returns null when the string is empty or decoding throws. On a throw the string is also
     * cleared, so later calls return null without trying again. BitmapFactory can also return null
     * for bytes that are not an image, and that case keeps the string.
     */
    public Bitmap getBitmap(){
        Bitmap rs=null;
        if (StrUtils.isNotEmpty((CharSequence) this.captchaBase64)){
            try{
                byte[] base64Data = Base64.decode(this.captchaBase64,0);
                rs = BitmapFactory.decodeByteArray(base64Data, 0, base64Data.length);
            }catch (Throwable err){
                this.captchaBase64=null;
            }
        }
        return rs;
    }

    @Override
    public String toString() {
        return "BAALoginVerificationImg{" +
                "mCaptchaBase64='" + captchaBase64 + '\'' +
                '}';
    }

}
