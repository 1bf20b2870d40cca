// Stand-in for android.net.sip.SipProfile, which the SDK 35 android-all jar no longer has: the
// members the app calls.
package android.net.sip;

import java.text.ParseException;

public class SipProfile {
    private final String userName;
    private final String domain;
    private final String password;

    private SipProfile(String userName, String domain, String password) {
        this.userName = userName;
        this.domain = domain;
        this.password = password;
    }

    public String getUriString() {
        return "sip:" + userName + "@" + domain;
    }

    public static class Builder {
        private final String userName;
        private final String domain;
        private String password;

        public Builder(String userName, String serverDomain) throws ParseException {
            if (userName == null || serverDomain == null) {
                throw new NullPointerException("username and serverDomain must not be null");
            }
            this.userName = userName;
            this.domain = serverDomain;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public SipProfile build() {
            return new SipProfile(userName, domain, password);
        }
    }
}
