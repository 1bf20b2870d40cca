/*
 * Login verification whose captcha arrives as plain text. The other constructor arguments go
 * unchanged to the BAALoginVerification base, and toString shows only the captcha.
 */
package com.lanrovan.sdk.bindacc.vo;

public class BAALoginVerificationText extends BAALoginVerification {
    private String captcha;

    public BAALoginVerificationText(String captcha, long dataLifeTime, Long lastExecutorStatusTime,boolean retry,String regularExpression) {
        super(dataLifeTime,lastExecutorStatusTime,retry,regularExpression);
        this.captcha = captcha;
    }

    public String getCaptcha() {
        return captcha;
    }


    @Override
    public String toString() {
        return "BAALoginVerificationText{" +
                "mCaptcha='" + captcha + '\'' +
                '}';
    }
}
