/*
 * Parses a banner entry from a JSON object and turns it into the stored BannerObj form;
 * ParseMaster calls toBannerObj on each parsed item before merging.
 */
package com.lanrovan.treasuresdk.protocol;

import com.lanrovan.treasuresdk.dbdata.ServiceWindowObj;

import org.json.JSONObject;

// banner 对象
public class BannerItem extends BaseProtocolObj {

    protected int type;
    protected int expireTime;

    /**
     * Field names do not line up one to one: description fills jumpUrl, iconUrl fills description,
     * expireTime fills height and type fills width; keep these pairs together when editing either
     * side.
     */
    public ServiceWindowObj.BannerObj toBannerObj() {
        ServiceWindowObj.BannerObj bannerObj = new ServiceWindowObj.BannerObj();
        bannerObj.serviceId = id;
        bannerObj.title = name;
        bannerObj.jumpUrl = description;
        bannerObj.sortOrder = orderNo;
        bannerObj.imageUrl = url;
        bannerObj.description = iconUrl;
        bannerObj.height = expireTime;
        bannerObj.width = type;
        bannerObj.status = status;
        return bannerObj;
    }

    /**
     * Absent keys fall back to the org.json defaults, 0 for numbers and an empty string for text.
     */
    public static BannerItem fromJson(JSONObject jso) {
        BannerItem item = new BannerItem();

        item.id = jso.optLong("id");
        item.name = jso.optString("name");
        item.description = jso.optString("description");
        item.url = jso.optString("url");
        item.iconUrl = jso.optString("iconUrl");
        item.orderNo = jso.optInt("orderNo");
        item.status = jso.optInt("status");
        item.type = jso.optInt("type");
        item.expireTime = jso.optInt("expireTime");

        return item;
    }

    /**
     * A JSON object without a status parses as 0, which is not closed.
     */
    public boolean isClosed() {
        return status == 2;
    }
}
