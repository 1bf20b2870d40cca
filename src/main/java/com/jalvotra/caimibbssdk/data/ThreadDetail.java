/*
 * Holds a thread's title, url, image, like and favourite counts, and the current user's like and
 * favourite state. These are read from the "thread" object of a response. setLiked and setLikeNum
 * let the like state change locally after parsing.
 */
package com.jalvotra.caimibbssdk.data;

import com.jalvotra.caimibbssdk.network.JsonConvertable;

import java.io.Serializable;

import org.json.JSONObject;

public class ThreadDetail implements JsonConvertable ,Serializable{

    private String title;
    private String url;
    private int likeNum;
    private int favNum;

    private boolean liked;
    private boolean faved;

    private String image;

    public ThreadDetail() {
        title = "";
        url = "";
        image = "";
    }

    /**
     * Strings start as "", so a null json leaves no null strings. A non-null json must hold a
     * "thread" object, since optJSONObject gives null otherwise. Flags are true only for 1.
     */
    public ThreadDetail(JSONObject json) {
        title = "";
        url = "";
        image = "";
        if (json != null) {
            JSONObject thread = json.optJSONObject("thread");
            this.title = thread.optString("title", "");
            this.url = thread.optString("url", "");
            this.likeNum = thread.optInt("likenum", 0);
            this.favNum = thread.optInt("favnum", 0);
            this.liked = 1 == thread.optInt("islike", 0);
            this.faved = 1 == thread.optInt("isfav", 0);
            this.image = thread.optString("image", "");
        }
    }

    @Override
    public String toString() {
        return "ThreadDetail{" +
                "title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", likenum=" + likeNum +
                ", favnum=" + favNum +
                ", islike=" + liked +
                ", isfav=" + faved +
                ", image='" + image + '\'' +
                '}';
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean isLike) {
        liked = isLike;
    }

    @Override
    public JsonConvertable parseJson(final JSONObject jsonObject) {
        return this.fromJson(jsonObject);
    }

    /**
     * Returns a new instance and leaves this one unchanged.
     */
    public ThreadDetail fromJson(JSONObject json) {
        return new ThreadDetail(json);
    }
}
