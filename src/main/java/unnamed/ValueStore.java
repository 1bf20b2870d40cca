package unnamed;

import java.util.HashMap;

/**
 * One shared instance is created at class load; configs starts empty.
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
    }
}
