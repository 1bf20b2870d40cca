// Part of the Weibo SDK stand-in (see openapi.WBAPIFactory): a shared image, by path or as a bitmap.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    public String imagePath;
    public Bitmap image;

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageData(Bitmap image) {
        this.image = image;
    }
}
