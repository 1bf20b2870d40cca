package com.lanrovan.android.bbs.lib.profession;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

/** Opens forum links from the forum's pages. */
public class BBSLibLaunchUtils {

    /** Opens a web page or app link inside the app (its link entry), else in any app that takes it. */
    public static void openUrl(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(activity.getPackageName());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException ignored) {
                // nothing on the device opens this link
            }
        }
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
