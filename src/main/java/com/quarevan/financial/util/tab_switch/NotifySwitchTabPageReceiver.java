/*
 * Base receiver that turns a switch-tab broadcast into a tab position and page name for
 * subclasses. Every broadcast is first reported to PushAutoTrackHelper. Only the action
 * ACTION_NOTIFY_SWITCH_TAB_PAGE, matched ignoring case, goes on to read the tab type from
 * EXTRA_TAB_TYPE, map it to a position and call switchTab.
 */
package com.quarevan.financial.util.tab_switch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.TabType;

public abstract class NotifySwitchTabPageReceiver extends BroadcastReceiver
{
    public static final int TAB_NONE = 0;

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        PushAutoTrackHelper.onBroadcastReceiver(this,  context, intent);
        int switchToPosition;
        TabType type;
        if("ACTION_NOTIFY_SWITCH_TAB_PAGE".equalsIgnoreCase(intent.getAction()))
        {
            switchToPosition = 1;
            if(intent.hasExtra("EXTRA_TAB_TYPE"))
            {
                // The extra must hold a TabType; any other serializable value fails this cast with
                // a ClassCastException.
                type = (TabType) intent.getSerializableExtra("EXTRA_TAB_TYPE");
            }
            else
            {
                // With no extra the type is RECOMMEND, and its position then follows its ordinal
                // through the switch below.
                type = TabType.RECOMMEND;
            }

            // Map the tab type to the tab position
            int ordinal = type.ordinal();
            // Ordinals map 1→2, 2→3, 3→4, 4→5 and 5→3, so two types share position 3; ordinal 0
            // and any ordinal above 5 fall to position 1.
            switch(ordinal)
            {
                case 1: 
                {
                    switchToPosition = 2;
                    break;
                }
                case 2: 
                {
                    switchToPosition = 3;
                    break;
                }
                case 3: 
                {
                    switchToPosition = 4;
                    break;
                }
                case 4: 
                {
                    switchToPosition = 5;
                    break;
                }
                case 5: 
                {
                    switchToPosition = 3;
                    break;
                }
                default: 
                {
                    switchToPosition = 1;
                    break;
                }
            }

            // The chosen type's pageName is passed alongside the position, so the subclass
            // receives both.
            this.switchTab(switchToPosition, type.pageName);
        }
    }

    public abstract void switchTab(int position, String pageName);
}
