/*
 * Base for a fetcher whose constructor picks the source. Kind 0 opens an asset path through an
 * AssetManager; kind 1 opens a content Uri through the application context's ContentResolver. The
 * no-argument constructor sets kind 2, which takes the same default branches as kind 1. read opens
 * the resource through subclass hooks and keeps it in result, and execute later closes that stored
 * object. Static helpers for set equality and key retention sit alongside an array copy built on
 * abstract indexed accessors.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class UriFetcher2 implements CancellableTask {
    /**
     * The object last opened by read, which execute closes.
     */
    public Object result;
    // 0: asset fetcher, 1: content uri fetcher, 2: no source
    public final int kind;
    public Object source;
    public Object model;


    public UriFetcher2(Context context, Uri uri) {
        super();
        kind = 1;
        // Keeps the application context instead of the given one, so the fetcher does not hold on
        // to a shorter-lived context.
        this.source = context.getApplicationContext();
        this.model = uri;
    }

    public UriFetcher2() {
       kind = 2;
    }

    private final void resetState() {
    }

    private final void clearBuffer() {
    }

    public UriFetcher2(AssetManager assetManager, String s) {
        super();
        kind = 0;
        this.source = assetManager;
        this.model = s;
    }

    /**
     * Set equality is tested by equal size plus containsAll. A NullPointerException or
     * ClassCastException thrown by containsAll counts as not equal.
     */
    public static boolean setEquals(Set set, Object o) {
        if (set == o) {
            return true;
        }
        if (o instanceof Set) {
            final Set set2 = (Set) o;
            try {
                if (set.size() == set2.size() && set.containsAll(set2)) {
                    return true;
                }
            } catch (NullPointerException | ClassCastException ex) {
            }
        }
        return false;
    }

    /**
     * Removes each key not found in the collection, through the key-set iterator, which writes
     * through to the map. Returns true only if the size changed. For example, keys {a,b,c} with
     * collection {a} lose b and c, and the method returns true.
     */
    public static boolean retainKeys(Map map, Collection collection) {
        final int size = map.size();
        final Iterator iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            if (!collection.contains(iterator.next())) {
                iterator.remove();
            }
        }
        return size != map.size();
    }

    @Override
    public void cancel() {
        switch (kind) {
            default:
                break;
        }
    }

    @Override
    public String getId() {
        // Kind 0 uses the asset path itself as the id. Every other kind uses the Uri's string
        // form.
        switch (kind) {
            default:
                return ((Uri) model).toString();
            case 0:
                return (String) model;
        }
    }

    @Override
    public Object read(int n) throws IOException {
        switch (kind) {
            default:
                // The opened object is stored in result so execute can close it later.
                return result = openContentStream(((Context) source).getContentResolver(), (Uri) model);
            case 0:
            result = openAsset((AssetManager) source, (String) model);
            return result;
        }
    }

    @Override
    public void execute() {
        switch (kind) {
            default:
                // A failure to close is caught here and not rethrown.
                if (result != null) {
                    try {
                        closeResource(result);
                        return;
                    } catch (IOException ex) {
                        if (Log.isLoggable("LocalUriFetcher", 2)) {
                            return;
                        }
                    }
                }
                break;
            case 0:
            if (result != null) {
                try {
                    closeResource(result);
                } catch (IOException ex) {
                    if (Log.isLoggable("AssetUriFetcher", 2)) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Follows the Collection.toArray(T[]) pattern. A new array of the same component type is
     * allocated when the given one is too short, and slots 0 to count-1 are filled via getItem(i,
     * n). A longer array gets null just past the last item; for example, length 5 with count 3
     * sets index 3 to null.
     */
    public Object[] toArray(Object[] array, int n) {
        final int count = getCount();
        if (array.length < count) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), count);
        }
        for (int i = 0; i < count; ++i) {
            array[i] = getItem(i, n);
        }
        if (array.length > count) {
            array[count] = null;
        }
        return array;
    }

    public abstract Object openAsset(final AssetManager assetManager, final String path) throws IOException;

    public abstract void closeResource(Object resource) throws IOException;

    public abstract void cancelLoad();

    public abstract Object getItem(int index, int offset);

    public abstract Object set(int index, Object value);

    public abstract void removeAt(int index);

    public abstract void put2(Object key, Object value);

    public abstract int getIndex(Object key);

    public abstract int getCount();

    public abstract Map getDataMap();

    public abstract int indexOf(Object value);

    public abstract Object openContentStream(ContentResolver cr, Uri uri) throws FileNotFoundException;
}
