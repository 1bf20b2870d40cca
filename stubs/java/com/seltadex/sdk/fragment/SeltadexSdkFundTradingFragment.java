package com.seltadex.sdk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.seltadex.sdk.ISeltadexSdkDataBridgeEx;

/**
 * Stand-in for the fund-trading SDK's trade screen (the SDK is not available): it keeps the host's
 * data bridge and page animations and shows the host's loading view; it places no order.
 */
public class SeltadexSdkFundTradingFragment extends Fragment {
    private ISeltadexSdkDataBridgeEx dataBridge;
    private Animation pageEnter;
    private Animation pageLeave;

    public void setDataBridge(ISeltadexSdkDataBridgeEx dataBridge) {
        this.dataBridge = dataBridge;
    }

    public void setPageAnimation(Animation enter, Animation leave) {
        pageEnter = enter;
        pageLeave = leave;
    }

    /** Called when the user leaves the SDK; hosts override it. */
    public void doQuitSdk() {
    }

    protected View getLoadingView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View loading = getLoadingView();
        return loading != null ? loading : new FrameLayout(inflater.getContext());
    }
}
