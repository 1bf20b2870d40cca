/*
 * Parses a treasure entry from JSON and converts it to the TreasureObj that ParseMaster merges
 * into storage.
 */
package com.lanrovan.treasuresdk.protocol;

import com.lanrovan.treasuresdk.dbdata.ServiceWindowObj;

import org.json.JSONObject;

// 宝箱对象
public class TreasureItem extends BaseProtocolObj {
    
    private int hot;

    /**
     * A missing status parses as 0, so an item without that key counts as active.
     */
    public boolean isActive() {
        return status == 0;
    }

    /**
     * Names shift as they do for banners: description goes to jumpUrl, iconUrl to description, and
     * hot becomes count.
     */
    public ServiceWindowObj.TreasureObj toTreasureObj() {
        ServiceWindowObj.TreasureObj treasureObj = new ServiceWindowObj.TreasureObj();

        treasureObj.serviceId = id;
        treasureObj.title = name;
        treasureObj.jumpUrl = description;
        treasureObj.sortOrder = orderNo;
        treasureObj.imageUrl = url;
        treasureObj.description = iconUrl;
        treasureObj.status = status;
        treasureObj.count = hot;

        return treasureObj;
    }

    /**
     * Absent keys yield 0 or an empty string from the opt getters.
     */
    public static TreasureItem fromJson(JSONObject jso) {
        TreasureItem item = new TreasureItem();

        item.id = jso.optLong("id");
        item.name = jso.optString("name");
        item.description = jso.optString("description");
        item.url = jso.optString("url");
        item.iconUrl = jso.optString("iconUrl");
        item.orderNo = jso.optInt("orderNo");
        item.status = jso.optInt("status");
        item.hot = jso.optInt("hot");

        return item;
    }
}
