package com.lanrovan.android.messagecentersdk;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lanrovan.android.messagecentersdk.utils.MessageGlobal;

/** Hosts MessageFragment, the message list. */
public class MessageCenterActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageGlobal.init(this);
        setContentView(R.layout.mc_act_message_center);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flContainer, new MessageFragment())
                    .commit();
        }
    }
}
