package com.quarevan.financial.impl;

import com.quarevan.financial.Config;
import com.lanrovan.android.creditguardsdk.ICreditGuardEnvCallback;

/**
 * Each getter picks the test host when Config.isDebug is set, otherwise the production host. The URL
 * fields are public static and not final, so reassigning one changes what later calls return.
 */
public class CreditGuardEnvCallbackImpl implements ICreditGuardEnvCallback{

    public static String moneyUrl = "https://money.finapp.example/creditguard";
    public static String eightUrl = "https://8.finapp.example";
    public static String payUrl = "https://pay.finapp.example";
    public static String moneyYunUrl = "http://money.finapp-test.example/creditguard";
    public static String eightYunUrl = "http://8.finapp-test.example";
    public static String pYunUrl = "http://p.finapp-test.example";

    @Override
    public String getBaseUrl() {
        return Config.isDebug ? moneyYunUrl : moneyUrl;
    }

    @Override
    public String getApiUrl() {
        return Config.isDebug ? eightYunUrl: eightUrl;
    }

    @Override
    public String getPayUrl() {
        return  Config.isDebug ? pYunUrl : payUrl;
    }
}
