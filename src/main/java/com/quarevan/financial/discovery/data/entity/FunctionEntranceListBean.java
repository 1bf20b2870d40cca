/*
 * Gson-mapped response that holds a list of function entries. Each entry has an id, a name, an
 * icon address, a target address, a publish time and two event fields. Only getters are exposed,
 * so every value comes from deserialization.
 */
package com.quarevan.financial.discovery.data.entity;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.ArrayList;

public class FunctionEntranceListBean extends BaseBean {


    public ArrayList<FunctionEntranceBean> getWidgets() {
        return widgets;
    }

    /**
     * Read from the JSON key "funcs", so the field name can change freely but the annotation
     * cannot. The field has no initializer, so it stays null when the key is absent.
     */
    @SerializedName("funcs")
    private ArrayList<FunctionEntranceBean> widgets;

    public static class FunctionEntranceBean extends BaseBean {

        public String getEventCode() {
            return eventCode;
        }

        public int getEventId() {
            return eventId;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public String getUrl() {
            return url;
        }

        private String eventCode;
        private int eventId;
        private int id;
        private String name;
        /**
         * Mapped from the JSON key "iconSrc".
         */
        @SerializedName("iconSrc")
        private String picUrl;
        private long publishTime;
        private String url;
    }
}
