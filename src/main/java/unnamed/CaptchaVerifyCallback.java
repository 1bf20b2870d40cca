package unnamed;

import com.quarevan.financial.activity.AccBindPhoneNewAct;

/**
 * The bind-phone screen's captcha: the typed code is sent with the server's tips, asking for the
 * SMS code again in the same mode (voice or not, continuing a bind or not).
 */
public final class CaptchaVerifyCallback implements CaptchaListener {
    public final AccBindPhoneNewAct activity;
    public final boolean voiceVerMode;
    public final boolean continueBind;
    public final String tips;

    public CaptchaVerifyCallback(AccBindPhoneNewAct activity, boolean voiceVerMode, boolean continueBind, String tips) {
        this.activity = activity;
        this.voiceVerMode = voiceVerMode;
        this.continueBind = continueBind;
        this.tips = tips;
    }

    @Override
    public final void onCaptchaEntered(String code) {
        activity.requestVerifyCode(code, tips, voiceVerMode, continueBind);
    }
}
