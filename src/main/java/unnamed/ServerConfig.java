/*
 * Gson data holder whose fields each bind to the JSON key of the same name; absent keys leave
 * null, false or 0.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ServerConfig {
    @SerializedName("md5")
    public String md5;
    @SerializedName("repoKey")
    public String repoKey;
    @SerializedName("resumable")
    public boolean resumable;
    @SerializedName("retryCount")
    public int retryCount;
    @SerializedName("url")
    public String url;
}
