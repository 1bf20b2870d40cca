// Stand-in for android.net.sip.SipManager, which the SDK 35 android-all jar no longer has: the
// members the app calls. There is no SIP stack here, so isApiSupported answers false.
package android.net.sip;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class SipManager {
    private final Set<String> open = new HashSet<>();

    private SipManager() {
    }

    public static boolean isApiSupported(Context context) {
        return false;
    }

    public static SipManager newInstance(Context context) {
        return isApiSupported(context) ? new SipManager() : null;
    }

    public void open(SipProfile profile) throws SipException {
        open.add(profile.getUriString());
    }

    public void close(String localProfileUri) throws SipException {
        open.remove(localProfileUri);
    }
}
