package com.sdk.finances.http.model;

import com.sdk.finances.http.BaseBean;

import java.util.ArrayList;

/**
 * The stock indexes shown above the fund list: name, points and the day's change in percent.
 */
public class StockIndexListBean extends BaseBean {
    private ArrayList<StockIndex> indexes;

    public ArrayList<StockIndex> getIndexes() {
        return indexes;
    }

    public static class StockIndex {
        private String name;
        private String value;
        private String rate;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String getRate() {
            return rate;
        }
    }
}
