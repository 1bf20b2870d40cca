package com.lanrovan.android.loginregistersdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.activity.LrTranseAvatarActivity;

/**
 * The avatar source chooser: take a photo, pick one from the gallery or use a default avatar, each
 * handed to LrTranseAvatarActivity (actions 103, 104, 105); cancel just closes it.
 */
public class ChooseHeadPicPopupDialog extends Dialog implements View.OnClickListener {

    public ChooseHeadPicPopupDialog(Context context) {
        super(context);
        setContentView(R.layout.lr_pop_choose_head_pic);
        findViewById(R.id.LrTakePhoto).setOnClickListener(this);
        findViewById(R.id.LrChoosePhoto).setOnClickListener(this);
        findViewById(R.id.LrChooseDefult).setOnClickListener(this);
        findViewById(R.id.lr_choose_head_cancel).setOnClickListener(this);
    }

    public void showDialog() {
        show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        int action = id == R.id.LrTakePhoto ? 103 : id == R.id.LrChoosePhoto ? 104 : id == R.id.LrChooseDefult ? 105 : 0;
        dismiss();
        if (action != 0) {
            Intent intent = new Intent(getContext(), LrTranseAvatarActivity.class);
            intent.putExtra("action", action);
            getContext().startActivity(intent);
        }
    }
}
