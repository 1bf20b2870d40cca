package com.lanrovan.android.bbs.lib.profession.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** Post bodies sent as a JSON array of labels, each a piece of text or an image. */
public class BBSLabelUtils {

    public static class ImageTextVo {
        private String text;
        private String imageUrl;

        public String getText() {
            return text;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }

    /** The labels in order; an empty list for an empty or unreadable body. */
    public static List<ImageTextVo> parseImageTexts(String labels) {
        List<ImageTextVo> result = null;
        if (!TextUtils.isEmpty(labels)) {
            try {
                result = new Gson().fromJson(labels, new TypeToken<List<ImageTextVo>>() {}.getType());
            } catch (JsonParseException e) {
                result = null;
            }
        }
        return result == null ? new ArrayList<>() : result;
    }
}
