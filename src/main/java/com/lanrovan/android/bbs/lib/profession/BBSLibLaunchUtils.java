package com.lanrovan.android.bbs.lib.profession;

import android.app.Activity;

import com.lanrovan.android.financelib.tools.FinanceLink;

import java.util.List;

/** Opens forum links from the forum's pages. */
public class BBSLibLaunchUtils {

    /** Opens a web page in the app's web container, an app link through the app's link entry. */
    public static void openUrl(Activity activity, String url) {
        FinanceLink.open(activity, url);
    }

    /** A link asked for by a React page of the forum: opened as openUrl does. */
    public static void launch(Activity activity, String url) {
        openUrl(activity, url);
    }

    /**
     * Shows the image at index of a post's images. The tree has no gallery screen, so the chosen
     * image's link is opened; an index outside the list opens nothing.
     */
    public static void previewImages(Activity activity, List<String> imageUrls, int index) {
        if (imageUrls != null && index >= 0 && index < imageUrls.size()) {
            openUrl(activity, imageUrls.get(index));
        }
    }
}
