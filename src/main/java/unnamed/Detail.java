package unnamed;

import android.graphics.Rect;

/** Where the card, and on a portrait side the portrait, were found in the frame. */
public final class Detail {
    public Rect cardRect;
    public Rect portraitRect;
}
