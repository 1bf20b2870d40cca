package com.lanrovan.lib.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrovan.lib.imagepicker.exhibition.PicExhibition;
import com.lanrovan.lib.imagepicker.selector.PicSelector;

import java.util.ArrayList;
import java.util.List;

/** Entry of the image picker: its shared config, the picture selector, and browsing pictures. */
public class ImagePicker {
    /** The most pictures the selector lets the user pick. */
    public static final String EXTRA_MAX_COUNT = "max_count";

    private static ImagePickerConfig config = ImagePickerConfig.builder().build();

    public static ImagePickerConfig getConfig() {
        return config;
    }

    public static void setConfig(ImagePickerConfig newConfig) {
        config = newConfig;
    }

    /** The selector, letting the user pick up to maxCount pictures. */
    public static Intent createIntent(Activity activity, int maxCount) {
        return new Intent(activity, PicSelector.class).putExtra(EXTRA_MAX_COUNT, maxCount);
    }

    /** Shows the pictures at urls, starting with the one at current. */
    public static void browseImages(Context context, List<String> urls, int current) {
        Intent intent = new Intent(context, PicExhibition.class);
        intent.putStringArrayListExtra("images", new ArrayList<>(urls));
        intent.putExtra("position", current);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
