package unnamed;

/** Gets the code typed into a CaptchaDialog when it is confirmed. */
public interface CaptchaListener {
    void onCaptchaEntered(String code);
}
