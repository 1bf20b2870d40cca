/*
 * Read-only aggregate of the Wax list, app info, RN bundle info and two task IDs; the getters
 * return the stored references without copying.
 */
package com.lanrovan.android.configsdk.vo;

import java.util.List;

public class WaxInfos{
    private List<Wax> waxList;
    private WaxApp waxApp;
    private RnBundle rnBundle;
    private String candleTaskID;
    private String baseCandleTaskID;

    public String getBaseCandleTaskID() {
        return baseCandleTaskID;
    }

    public String getCandleTaskID() {
        return candleTaskID;
    }

    public RnBundle getRnBundle() {
        return rnBundle;
    }

    public WaxApp getWaxApp() {
        return waxApp;
    }

    public List<Wax> getWaxList() {
        return waxList;
    }
}
