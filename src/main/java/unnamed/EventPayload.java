/*
 * Gson model holding an event's "type" and "data" strings, both read-only through getters.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class EventPayload {
    @SerializedName("data")
    private String data;
    @SerializedName("type")
    private String type;

    public final String getData() {
        return this.data;
    }

    public final String getType() {
        return this.type;
    }
}
