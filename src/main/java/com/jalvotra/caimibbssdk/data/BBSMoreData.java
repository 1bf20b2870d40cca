/*
 * Reads a user's profile summary from a JSON object: ids, name, links, point count, sign-in state
 * and unread message count.
 */
package com.jalvotra.caimibbssdk.data;

import java.io.Serializable;

import org.json.JSONObject;

public class BBSMoreData implements Serializable {
    private String uid;
    private String username;
    private String url;
    private String avatar;
    private String duibaUrl;
    private int copper;
    private boolean signed;
    private int newPmCount;

    /**
     * A null json leaves strings null and numbers zero. Missing string keys become "". A username
     * equal to "null" in any case also becomes "", e.g. "NULL" gives "". signed is true only when
     * isSigned is 1.
     */
    public BBSMoreData(JSONObject json) {
        if (json != null) {
            this.uid = json.optString("uid", "");
            this.username = json.optString("username", "");
            if ("null".equalsIgnoreCase(this.username)) {
                this.username = "";
            }
            this.url = json.optString("url", "");
            this.avatar = json.optString("avatar", "");
            this.duibaUrl = json.optString("duibaurl", "");
            this.newPmCount = json.optInt("newpm", 0);
            this.copper = json.optInt("copper", 0);
            this.signed = json.optInt("isSigned", 0) == 1;
        }
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "uid='" + uid + '\'' +
                ", username='" + username + '\'' +
                ", url='" + url + '\'' +
                ", avatar='" + avatar + '\'' +
                ", newpm=" + newPmCount +
                ", copper=" + copper +
                ", isSigned=" + signed +
                '}';
    }
}
