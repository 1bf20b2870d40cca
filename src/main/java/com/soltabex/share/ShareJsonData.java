/*
 * Holds a share request as Gson reads it from JSON: description, title, image, link, a list of
 * numeric channel codes and an optional mini-program block. Two static tables convert between
 * those codes and AuthType, with 1 to 5 standing for WeChat, WeChat moments, Sina Weibo, QQ and QQ
 * zone in that order. type2Int is the inverse of int2Type over those five types and gives 0 for
 * null or any other type.
 */
package com.soltabex.share;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import unnamed.AuthType;

public class ShareJsonData {

    @SerializedName("description")
    private String mDescription;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("image")
    private String mImage;

    @SerializedName("url")
    private String mUrl;

    /**
     * Channel codes as the caller sends them; when the key is absent Gson leaves this null, which
     * the share entry point treats like an empty list.
     */
    @SerializedName("channels")
    private ArrayList<Integer> mChannelList;

    /**
     * Nested mini-program block read with MiniExtraData's own key names; null when the key is
     * absent.
     */
    @SerializedName("miniProgram")
    private MiniExtraData mMiniExtraData;

    public ArrayList<Integer> getChannelList() {
        return mChannelList;
    }

    public void setChannelList(ArrayList<Integer> channelList) {
        mChannelList = channelList;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public String getTitle() {

        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public MiniExtraData getMiniExtraData() {
        return mMiniExtraData;
    }

    public void setMiniExtraData(MiniExtraData miniExtraData) {
        mMiniExtraData = miniExtraData;
    }

    /**
     * Any code outside 1 to 5, such as 0 or 6, gives null, so a caller that adds the result to a
     * list can end up with null entries.
     */
    public static AuthType int2Type(int type) {
        switch (type) {
            case 1:
                return AuthType.TYPE_WEIXIN;
            case 2:
                return AuthType.TYPE_WEIXIN_CIRCLE;
            case 3:
                return AuthType.TYPE_SINA_WEIBO;
            case 4:
                return AuthType.TYPE_QQ;
            case 5:
                return AuthType.TYPE_QQ_ZONE;
            default:
                return null;
        }
    }

    /**
     * Null and unlisted types give 0, which int2Type maps back to null; for each of the five
     * listed types int2Type(type2Int(t)) returns t.
     */
    public static int type2Int(AuthType type) {
        if (null == type) {
            return 0;
        }
        switch (type) {
            case TYPE_WEIXIN:
                return 1;
            case TYPE_WEIXIN_CIRCLE:
                return 2;
            case TYPE_SINA_WEIBO:
                return 3;
            case TYPE_QQ:
                return 4;
            case TYPE_QQ_ZONE:
                return 5;
            default:
                return 0;
        }
    }

}
