package unnamed;

import android.content.Context;

import com.lanrovan.android.configsdk.vo.Wax;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The wax list analytics reads wax versions from: the current wax infos merged with the list saved
 * in the config SDK's folder. Built once, under this object's lock.
 */
public final class WaxListCache {
    public static final WaxListCache INSTANCE = new WaxListCache();

    /** The saved wax list file (JSON list of name/version). */
    public static final String cacheKey = savedListPath();

    public List list;

    private WaxListCache() {
    }

    private static String savedListPath() {
        Context context = AppContext.getInstance().getContext();
        File dir = context != null ? context.getFilesDir() : new File(".");
        return new File(new File(dir, "config-sdk"), "wax_list.json").getPath();
    }

    /** The current waxes, then each saved wax whose name is not among them. */
    public static List merge(List<Wax> current, List<Wax> saved) {
        List<Wax> merged = current == null ? new ArrayList<Wax>() : new ArrayList<>(current);
        if (saved != null) {
            for (Wax wax : saved) {
                boolean known = false;
                for (Wax w : merged) {
                    if (w.getName() != null && w.getName().equals(wax.getName())) {
                        known = true;
                        break;
                    }
                }
                if (!known) {
                    merged.add(wax);
                }
            }
        }
        return merged;
    }
}
