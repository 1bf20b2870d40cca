package unnamed;

import com.lanrovan.android.trinitymanage.vo.WaxBean;

/** An offline H5 package to fetch: its name and version, the archive URL and the archive's SHA-256. */
public final class WaxPackage {
    public final WaxBean bean;
    public final String url;
    public final String sha256;

    public WaxPackage(WaxBean bean, String url, String sha256) {
        this.bean = bean;
        this.url = url;
        this.sha256 = sha256;
    }
}
