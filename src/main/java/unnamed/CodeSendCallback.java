package unnamed;

/** A screen told whether the verification code it asked for was sent. */
public interface CodeSendCallback {
    void onCodeSent(boolean sent);
}
