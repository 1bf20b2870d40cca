/*
 * Extends AuthConfig with accessors for an app key, a redirect URL and an AuthType.
 */
package unnamed;

import java.io.Serializable;

public interface AuthInfo extends AuthConfig {
    String getAppKey();

    String getRedirectUrl();

    AuthType getType();
}
