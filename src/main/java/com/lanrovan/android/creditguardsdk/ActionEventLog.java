/*
 * Registers each tracking event id with its name in PointRouter once, when the class is first
 * loaded, and forwards every logged event to PointSDK.onEvent. Because the static block runs as
 * part of class initialisation, the mappings are always in place before either logEvent overload
 * can run.
 */
package com.lanrovan.android.creditguardsdk;

import com.jalvotra.point.PointRouter;
import com.jalvotra.point.PointSDK;

public final class ActionEventLog {

    static {
        // 初始化添加事件ID与名称的映射
        PointRouter.addMapping(2501, "2501_Experience");
        PointRouter.addMapping(2504, "2504_Recharge");
        PointRouter.addMapping(2507, "2507_addcard");
        PointRouter.addMapping(2508, "2508_creditcard");
        PointRouter.addMapping(2509, "2509_mortgage");
        PointRouter.addMapping(2510, "2510_creditsubmit");
        PointRouter.addMapping(2511, "2511_morgagesubmit");
        PointRouter.addMapping(2512, "2512_startprotect");
        PointRouter.addMapping(2513, "2513_protectsetting");
        PointRouter.addMapping(2514, "2514_protectintroduction");
        PointRouter.addMapping(2515, "2515_tradingrecord");
        PointRouter.addMapping(2516, "2516_Creditguard_choosecreditbank");
        PointRouter.addMapping(2517, "2517_Creditguard_Obtainbill");
        PointRouter.addMapping(2518, "2518_Creditguard_paynow");
    }

    private ActionEventLog() {
        // noop
    }

    public static void logEvent(int event) {
        // The one-argument form passes an empty string as the extra value.
        logEvent(event, "");
    }

    public static void logEvent(int eventId, String extValue) {
        PointSDK.onEvent(eventId, extValue);
    }

}
