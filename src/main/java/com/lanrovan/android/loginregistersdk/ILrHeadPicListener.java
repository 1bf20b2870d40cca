package com.lanrovan.android.loginregistersdk;

import android.graphics.Bitmap;

/**
 * Told of the user's avatar picture. Screens implement the calls they need: onHeadPic, or
 * onHeadPicLoaded with onHeadPicFailed; UserManager makes all of them.
 */
public interface ILrHeadPicListener {
    default void onHeadPic(Bitmap bitmap) {
    }

    default void onHeadPicLoaded(Bitmap bitmap) {
    }

    default void onHeadPicFailed(Throwable error) {
    }
}
