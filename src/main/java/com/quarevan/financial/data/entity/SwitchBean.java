/*
 * Carries a set of switch values as public long fields, plus a cachedTime value and two URL
 * strings. It is marked with the MessagePack @Message annotation, so its public fields can be
 * packed and unpacked. Two private presets each build a fresh instance. getDefaultMode(int) maps
 * type 1 to getMQQMode and any other value to getNormalMode, and the no-argument overload passes
 * 0. Nothing limits the switches to 0 or 1.
 */
package com.quarevan.financial.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import org.msgpack.annotation.Message;

@Message
public class SwitchBean extends BaseBean {
    /**
     * Set to 1 only by getNormalMode; getMQQMode leaves it at the long default of 0.
     */
    public long idxHeadLine;
    public long activeSwitch;
    public long appUpdateSwitch;
    public long bbsSwitch;
    public long bilogSwitch;
    public long buyGuideTipSwitch;
    /**
     * Set to 600 by getMQQMode and to 0 by getNormalMode.
     */
    public long cachedTime;
    public long deviceFingerPrintCollectSwitch;
    public long discoverySwitch;
    public long findpwdSwitch;
    public long hotPatchSwitch;
    public long marketingInfoSwitch;
    public long messageCenterSwitch;
    public long mqqGuideSwitch;
    public long onlineCustomSwitch;
    public long popupwinSwitch;
    public long pushSwitch;
    public long accountSwitch;
    public long funcReddotSwitch;
    public long fundListFuncAreaSwitch;
    public long hpFuncAreaSwitch;
    public long bottomTabSwitch;

    /**
     * getMQQMode sets both URLs to null, while getNormalMode sets them to empty strings, so the
     * two presets differ between null and empty.
     */
    public String fundAipUrl;
    public String reserveProductUrl;

    public static SwitchBean getDefaultMode(int type) {
        // For example, type 1 gives the getMQQMode preset, while 0, 2 or -1 all fall to the
        // default branch and give getNormalMode.
        switch (type) {
            case 1:
                return getMQQMode();
            default:
                return getNormalMode();
        }
    }

    public static SwitchBean getDefaultMode() {
        return getDefaultMode(0);
    }

    /**
     * Builds a new instance on each call, so changing one result never affects another. Switches
     * are mostly 0 here; only findpwdSwitch, marketingInfoSwitch and onlineCustomSwitch are 1.
     */
    private static SwitchBean getMQQMode() {
        SwitchBean targetBean = new SwitchBean();
        targetBean.cachedTime = 600;
        targetBean.popupwinSwitch = 0;
        targetBean.mqqGuideSwitch = 0;
        targetBean.activeSwitch = 0;
        targetBean.messageCenterSwitch = 0;
        targetBean.bbsSwitch = 0;
        targetBean.pushSwitch = 0;
        targetBean.bilogSwitch = 0;
        targetBean.appUpdateSwitch = 0;
        targetBean.findpwdSwitch = 1;
        targetBean.reserveProductUrl = null;
        targetBean.fundAipUrl = null;
        targetBean.marketingInfoSwitch = 1;
        targetBean.hpFuncAreaSwitch = 0;
        targetBean.funcReddotSwitch = 0;
        targetBean.fundListFuncAreaSwitch = 0;
        targetBean.discoverySwitch = 0;
        targetBean.accountSwitch = 0;
        targetBean.bottomTabSwitch = 0;
        targetBean.hotPatchSwitch = 0;
        targetBean.deviceFingerPrintCollectSwitch = 0;
        targetBean.onlineCustomSwitch = 1;
        targetBean.buyGuideTipSwitch = 0;
        return targetBean;
    }

    /**
     * Also builds a new instance per call. Every switch is 1 here except mqqGuideSwitch and
     * buyGuideTipSwitch, which are 0.
     */
    private static SwitchBean getNormalMode() {
        SwitchBean targetBean = new SwitchBean();
        targetBean.cachedTime = 0;
        targetBean.popupwinSwitch = 1;
        targetBean.mqqGuideSwitch = 0;
        targetBean.activeSwitch = 1;
        targetBean.messageCenterSwitch = 1;
        targetBean.bbsSwitch = 1;
        targetBean.pushSwitch = 1;
        targetBean.bilogSwitch = 1;
        targetBean.appUpdateSwitch = 1;
        targetBean.findpwdSwitch = 1;
        targetBean.reserveProductUrl = "";
        targetBean.fundAipUrl = "";
        targetBean.marketingInfoSwitch = 1;
        targetBean.hpFuncAreaSwitch = 1;
        targetBean.idxHeadLine = 1;
        targetBean.funcReddotSwitch = 1;
        targetBean.fundListFuncAreaSwitch = 1;
        targetBean.discoverySwitch = 1;
        targetBean.accountSwitch = 1;
        targetBean.bottomTabSwitch = 1;
        targetBean.hotPatchSwitch = 1;
        targetBean.deviceFingerPrintCollectSwitch = 1;
        targetBean.onlineCustomSwitch = 1;
        targetBean.buyGuideTipSwitch = 0;
        return targetBean;
    }

    /**
     * Lists cachedTime, every switch and both URLs, with each URL wrapped in single quotes. A null
     * URL therefore prints as 'null' and an empty one as ''.
     */
    @Override
    public String toString() {
        return "SwitchBean{" +
                "cachedTime=" + cachedTime +
                ", popupwinSwitch=" + popupwinSwitch +
                ", mqqGuideSwitch=" + mqqGuideSwitch +
                ", activeSwitch=" + activeSwitch +
                ", messageCenterSwitch=" + messageCenterSwitch +
                ", bbsSwitch=" + bbsSwitch +
                ", pushSwitch=" + pushSwitch +
                ", bilogSwitch=" + bilogSwitch +
                ", appUpdateSwitch=" + appUpdateSwitch +
                ", findpwdSwitch=" + findpwdSwitch +
                ", reserveProductUrl='" + reserveProductUrl + '\'' +
                ", fundAipUrl='" + fundAipUrl + '\'' +
                ", marketingInfoSwitch=" + marketingInfoSwitch +
                ", hpFuncAreaSwitch=" + hpFuncAreaSwitch +
                ", idxHeadLine=" + idxHeadLine +
                ", funcReddotSwitch=" + funcReddotSwitch +
                ", fundListFuncAreaSwitch=" + fundListFuncAreaSwitch +
                ", discoverySwitch=" + discoverySwitch +
                ", accountSwitch=" + accountSwitch +
                ", bottomTabSwitch=" + bottomTabSwitch +
                ", hotPatchSwitch=" + hotPatchSwitch +
                ", deviceFingerPrintCollectSwitch=" + deviceFingerPrintCollectSwitch +
                ", onlineCustomSwitch=" + onlineCustomSwitch +
                ", buyGuideTipSwitch=" + buyGuideTipSwitch +
                '}';
    }
}
