package io.agora.rtc.video;

import android.view.View;

/** Stand-in for the Agora RTC canvas: the view a user's video is drawn in. */
public class VideoCanvas {
    public final View view;
    public final int renderMode;
    public final int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
