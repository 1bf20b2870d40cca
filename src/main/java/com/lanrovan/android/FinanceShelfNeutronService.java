package com.lanrovan.android;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.ErrorInfo;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.finance.shelf.presentation.fragment.FinanceListFragment;
import com.finance.shelf.presentation.fragment.ShelfFragment;
import com.quarevan.financial.setting.DynamicSettingNavigator;

/**
 * Routes of the product shelf (nt://sdk-finance-shelf/*): its fragments (the shelf, a shelf tab's product
 * list), and the shelf pages, which in this app are the main screen's shelf tab; the data calls it had are
 * not in this app.
 */
public class FinanceShelfNeutronService {

    /**
     * The shelf; with a dataId in the query (a shelf tab of the host's market page), the product
     * list of that tab, which the list reads from its "dataId" argument.
     */
    @Target("sdk-finance-shelf_get-shelf_1511165324516_1")
    public Fragment getShelfFragment(Activity activity, String param, INeutronCallBack callback) {
        String dataId = Uri.parse("?" + (param == null ? "" : param)).getQueryParameter("dataId");
        if (TextUtils.isEmpty(dataId)) {
            return new ShelfFragment();
        }
        Bundle args = new Bundle();
        args.putInt("dataId", Integer.parseInt(dataId));
        FinanceListFragment list = new FinanceListFragment();
        list.setArguments(args);
        return list;
    }

    @Target("sdk-finance-shelf_app_shelf_1553051719560_1")
    public Fragment getShelf2Fragment(Activity activity, String param, INeutronCallBack callback) {
        return new com.finance.shelf.shelf2.presentation.view.fragment.ShelfFragment();
    }

    @Target("sdk-finance-shelf_app_shelf_1553071392478_2")
    public Fragment getOldFragment(Activity activity, String param, INeutronCallBack callback) {
        return new ShelfFragment();
    }

    @Target("sdk-finance-shelf_identify-account_1511253220353_1")
    public void identifyAccount(Activity activity, String param, INeutronCallBack callback) {
        notImplemented(callback);
    }

    @Target("sdk-finance-shelf_open-shelf_1511165270084_1")
    public void gotoShelf(Activity activity, String param, INeutronCallBack callback) {
        DynamicSettingNavigator.openMainTab(activity, "market");
    }

    @Target("sdk-finance-shelf_request-banner-data_1511438503940_2")
    public void requestBannerData(Activity activity, String param, INeutronCallBack callback) {
        notImplemented(callback);
    }

    @Target("sdk-finance-shelf_request-entrance-data_1511440563319_1")
    public void requestEntranceData(Activity activity, String param, INeutronCallBack callback) {
        notImplemented(callback);
    }

    @Target("sdk-finance-shelf_secondary_shelf_1551347185217_1")
    public void gotoSecondaryShelf(Activity activity, String param, INeutronCallBack callback) {
        DynamicSettingNavigator.openMainTab(activity, "market");
    }

    @Target("sdk-finance-shelf_h5-auth_1565675022701_1")
    public void h5Auth(Activity activity, String param, INeutronCallBack callback) {
        notImplemented(callback);
    }

    @Target("sdk-finance-shelf_request-product-list-data_1511442097490_2")
    public void requestProductsData(Activity activity, String param, INeutronCallBack callback) {
        notImplemented(callback);
    }

    /** Routes whose screens or data this app doesn't have: the caller gets the router's error. */
    private static Object notImplemented(INeutronCallBack callback) {
        if (callback != null) {
            callback.onError(new NeutronError(ErrorInfo.TARGET_NOT_IMPLEMENT.getCode(), ErrorInfo.TARGET_NOT_IMPLEMENT.getMessage()));
        }
        return null;
    }
}
