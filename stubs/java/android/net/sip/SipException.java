// Stand-in for android.net.sip.SipException, which the SDK 35 android-all jar no longer has.
package android.net.sip;

public class SipException extends Exception {
    public SipException(String message) {
        super(message);
    }
}
