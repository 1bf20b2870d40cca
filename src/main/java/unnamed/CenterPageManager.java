package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/** The custom-centre page: its address and entrance as the route last set them, and the url to open. */
public final class CenterPageManager {
    public static final CenterPageManager instance = new CenterPageManager();

    public Editor editor;

    /** The page url with the entrance id and the caller's extra data (and debug) as its query. */
    public String getUrl(Context context) {
        Uri.Builder b = Uri.parse(editor.url).buildUpon();
        if (!TextUtils.isEmpty(editor.entranceID)) {
            b.appendQueryParameter("entranceID", editor.entranceID);
        }
        if (!TextUtils.isEmpty(editor.extraData)) {
            b.appendQueryParameter("extraData", editor.extraData);
        }
        if (editor.isDebug) {
            b.appendQueryParameter("isDebug", "true");
        }
        return b.build().toString();
    }

    /** The page parameters of one route call. */
    public static final class Editor {
        public final String url;
        public final String entranceID;
        public final String extraData;
        public final boolean isDebug;

        public Editor(String url, String entranceID, String extraData, boolean isDebug) {
            this.url = url;
            this.entranceID = entranceID;
            this.extraData = extraData;
            this.isDebug = isDebug;
        }
    }
}
