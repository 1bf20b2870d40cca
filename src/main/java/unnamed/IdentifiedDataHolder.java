/*
 * Gson model holding one string field, identifiedData, which defaults to empty.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

class IdentifiedDataHolder {
    @SerializedName("identifiedData")
    private String identifiedData = "";

    public IdentifiedDataHolder() {
    }
}
