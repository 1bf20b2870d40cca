package unnamed;

import java.io.Serializable;

/** A channel's registration: its type, the app key given by the platform and the redirect URL. */
public interface AuthConfig extends Serializable {
    AuthType getType();

    String getAppKey();

    String getRedirectUrl();
}
