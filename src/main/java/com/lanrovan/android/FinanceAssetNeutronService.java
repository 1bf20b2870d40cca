package com.lanrovan.android;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.ErrorInfo;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.finance.asset.presentation.TransactionRecordActivity;
import com.finance.asset.presentation.main.AssetActivity;
import com.finance.asset.presentation.main.AssetFragment;
import com.finance.asset.presentation.main.VipActivity;
import com.finance.asset.presentation.record.FinanceRecordFragment;
import com.finance.asset.presentation.record.SeparationRecordActivity;
import com.jalvotra.financessdk.app.activity.LiCaiJinActivity;
import com.quarevan.financial.setting.presentation.view.activity.SettingActivity;

/**
 * Routes of the asset SDK (nt://sdk-finance-asset/*): the asset tab and page, the trade records, the
 * licaijin positions, the member page and the settings; the asset detail and old trade record pages
 * are not in this app.
 */
public class FinanceAssetNeutronService {

    @Target("sdk-finance-asset_trade-record-without-fund_1564651050365_1")
    public Fragment getFinanceTradeRecord(Activity activity, String param, INeutronCallBack callback) {
        return new FinanceRecordFragment();
    }

    @Target("sdk-finance-asset_new-trade-record_1542597012693_1")
    public Intent gotoSeparationTradeRecord(Activity activity, String param, INeutronCallBack callback) {
        return new Intent(activity, SeparationRecordActivity.class);
    }

    @Target("sdk-finance-asset_open-licaijin_1512009054484_1")
    public Intent gotoLicaijin(Activity activity, String param, INeutronCallBack callback) {
        return new Intent(activity, LiCaiJinActivity.class)
                .putExtra("from_url", "nt://sdk-finance-asset/open-licaijin" + (param == null ? "" : "?" + param));
    }

    @Target("sdk-finance-asset_new-trade-record_1542609130905_2")
    public Object gotoOldTradeRecord(Activity activity, String param, INeutronCallBack callback) {
        return notImplemented(callback);
    }

    @Target("sdk-finance-asset_open-settings_1511683885530_1")
    public Intent gotoSettings(Activity activity, String param, INeutronCallBack callback) {
        return new Intent(activity, SettingActivity.class);
    }

    @Target("sdk-finance-asset_open-asset_1511679274805_1")
    public Intent gotoAsset(Activity activity, String param, INeutronCallBack callback) {
        return new Intent(activity, AssetActivity.class);
    }

    @Target("sdk-finance-asset_open-asset-detail_1511953604092_1")
    public Object gotoAssetDetail(Activity activity, String param, INeutronCallBack callback) {
        return notImplemented(callback);
    }

    @Target("sdk-finance-asset_open-trade-record_1511679330232_1")
    public Intent gotoTradeRecord(Activity activity, String param, INeutronCallBack callback) {
        return new Intent(activity, TransactionRecordActivity.class);
    }

    @Target("sdk-finance-asset_member_1524133258910_1")
    public Intent gotoAssetMember(Activity activity, String param, INeutronCallBack callback) {
        return new Intent(activity, VipActivity.class);
    }

    @Target("sdk-finance-asset_get-asset_1511679292703_1")
    public Fragment getAssetFragment(Activity activity, String param, INeutronCallBack callback) {
        return new AssetFragment();
    }

    /** Routes whose screens or data this app doesn't have: the caller gets the router's error. */
    private static Object notImplemented(INeutronCallBack callback) {
        if (callback != null) {
            callback.onError(new NeutronError(ErrorInfo.TARGET_NOT_IMPLEMENT.getCode(), ErrorInfo.TARGET_NOT_IMPLEMENT.getMessage()));
        }
        return null;
    }
}
