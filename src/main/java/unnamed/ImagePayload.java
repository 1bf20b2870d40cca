/*
 * Gson model whose single field is serialized under the key "image".
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

class ImagePayload {
    @SerializedName("image")
    private String imageUrl;

    public ImagePayload(String url) {
        this.imageUrl = url;
    }
}
