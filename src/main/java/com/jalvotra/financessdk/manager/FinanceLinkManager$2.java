package com.jalvotra.financessdk.manager;

import android.content.Context;
import android.os.Bundle;

import com.jalvotra.financessdk.open.IExtensionRequestActionListener;

/**
 * Sends the login outcome through BroadcastManager as "login_success" or "login_failure"; openId
 * and bundle are ignored.
 */
final class FinanceLinkManager$2
    implements IExtensionRequestActionListener
{

    @Override
    public void onExtensionRequested()
    {
    }

    @Override
    public void onRequestFinished(boolean success, String openId, Bundle bundle)
    {
        String action = success ? "login_success" : "login_failure";
        BroadcastManager.sendAction(context,action);
    }

    FinanceLinkManager$2(Context context)
    {
        this.context = context;
    }

    final Context context;
}
