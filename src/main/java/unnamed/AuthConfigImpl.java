/*
 * Supplies one lazily built auth configuration per AuthType, holding the type and a placeholder
 * app key, memoized in a static map shared by all callers. getInstance checks the map first and
 * builds and stores an entry only on a miss. Types without a case throw.
 */
package unnamed;

import java.util.HashMap;

public final class AuthConfigImpl implements AuthConfig {

    /**
     * Keyed by AuthType and filled only by getInstance, so each type gets at most one stored
     * instance.
     */
    public static final HashMap<AuthType, AuthConfigImpl> cache = new HashMap<>();

    public final AuthType type;
    public final String appKey;

    public AuthConfigImpl(AuthType type, String appKey) {
        this.type = type;
        this.appKey = appKey;
    }

    public static AuthConfigImpl getInstance(AuthType authType) {
        AuthConfigImpl authConfigImpl = cache.get(authType);

        if (authConfigImpl == null) {
            switch (authType) {
                case TYPE_SINA_WEIBO:
                    authConfigImpl = new AuthConfigImpl(AuthType.TYPE_SINA_WEIBO, "YOUR_WEIBO_APP_KEY");
                    break;
                case TYPE_WEIXIN:
                    authConfigImpl = new AuthConfigImpl(AuthType.TYPE_WEIXIN, "YOUR_WEIXIN_APP_ID");
                    break;
                case TYPE_WEIXIN_CIRCLE:
                    // The circle type reuses the same app id string as TYPE_WEIXIN but keeps its
                    // own type.
                    authConfigImpl = new AuthConfigImpl(AuthType.TYPE_WEIXIN_CIRCLE, "YOUR_WEIXIN_APP_ID");
                    break;
                case TYPE_QQ:
                    authConfigImpl = new AuthConfigImpl(AuthType.TYPE_QQ, "YOUR_QQ_APP_ID");
                    break;
                default:
                    // Unsupported types are never put in the cache, so every such call throws
                    // again.
                    throw new UnsupportedOperationException("not support " + authType + " right now!!!");
            }
            cache.put(authType, authConfigImpl);
        }

        return authConfigImpl;
    }

    @Override
    public AuthType getType() {
        return type;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    @Override
    public String getRedirectUrl() {
        // Every type returns this same redirect URL.
        return "http://www.appsite.example";
    }
}
