package unnamed;

import java.util.HashMap;

/**
 * One shared instance is created at class load; configs holds the share channels registered
 * with it, by AuthType: those AuthConfigImpl has configs for.
 */
public final class ValueStore
{

    public static final ValueStore INSTANCE;
    public final HashMap configs;

    public ValueStore()
    {
        configs = new HashMap();
    }

    static 
    {
        INSTANCE = new ValueStore();
        for (AuthType type : new AuthType[]{AuthType.TYPE_WEIXIN, AuthType.TYPE_WEIXIN_CIRCLE, AuthType.TYPE_SINA_WEIBO, AuthType.TYPE_QQ}) {
            INSTANCE.configs.put(type, AuthConfigImpl.getInstance(type));
        }
    }
}
