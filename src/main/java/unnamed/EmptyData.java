package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The data part of a picture answer sent to a page's JS callback: the picture as a data URI, or
 * "" when there is none.
 */
public final class EmptyData {
    @SerializedName("image")
    public final String image;

    public EmptyData(String image) {
        this.image = image;
    }
}
