package unnamed;

import java.util.HashMap;

/**
 * One shared instance is created at class load; entries starts empty.
 */
public final class ValueStore
{

    public static final ValueStore INSTANCE;
    public final HashMap entries;

    public ValueStore()
    {
        entries = new HashMap();
    }

    static 
    {
        INSTANCE = new ValueStore();
    }
}
