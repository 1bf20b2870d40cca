package com.lanrovan.android.loginregistersdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanrovan.android.loginregistersdk.R;

/** Where the forgotten password is reset; this app resets it by phone (LrFindPwdByPhoneActivity). */
public class LrChooseFindPwdWayActivity extends LrBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_act_choose_find_pwd_way);
        setTitle(R.string.lr_forget_pwd);
        findViewById(R.id.lr_find_by_phone).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lr_find_by_phone) {
            startActivity(new Intent(this, LrFindPwdByPhoneActivity.class));
            finish();
        } else {
            super.onClick(v);
        }
    }
}
