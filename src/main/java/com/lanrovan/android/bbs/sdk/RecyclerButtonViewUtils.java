package com.lanrovan.android.bbs.sdk;

import com.lanrovan.android.bbs.lib.profession.remote.vo.ButtonTypeData;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.ArrayList;

/** The entry buttons of the forum tabs in SDK mode. */
public class RecyclerButtonViewUtils {

    /**
     * The buttons of a tab (scene 0 the home tab, 4 the "jz" home tab): both have the Q&A tips
     * tab and the "me" tab, each opened on its own screen.
     */
    public static ArrayList<ButtonTypeData> getButtonTypes(int scene) {
        android.content.Context context = SDKManager.getInstance().getContext();
        ArrayList<ButtonTypeData> buttons = new ArrayList<ButtonTypeData>();
        buttons.add(new ButtonTypeData(context.getString(com.lanrovan.android.bbs.R.string.bbs_home_button_tips), "nt://sdk-bbs2/tips"));
        buttons.add(new ButtonTypeData(context.getString(com.lanrovan.android.bbs.R.string.bbs_home_button_me), "nt://sdk-bbs2/selfInfo"));
        return buttons;
    }
}
