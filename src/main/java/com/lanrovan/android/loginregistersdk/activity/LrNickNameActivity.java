/*
 * Shows the user's current nickname in an editable field and, on submit, sends the typed text as
 * an encoded router call to the nickname-update action. The field is prefilled from the shared
 * login state when the screen is created.
 */
package com.lanrovan.android.loginregistersdk.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import com.lanrovan.android.loginregistersdk.R;

import unnamed.ActionCallback;
import unnamed.LoginState;
import unnamed.PageName;
import unnamed.ToastUtils2;

@PageName("LrNickNameActivity")
public class LrNickNameActivity extends LrBaseActivity {
    public EditText nickNameInput;
    public String nickName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_activity_nickname);

        nickNameInput = (EditText) findViewById(R.id.et_nickname);
        nickName = LoginState.instance.userInfo.nickname;
        nickNameInput.setText(nickName);

        // Puts the cursor after the prefilled text, so a nickname of "Tom" gives index 3 and
        // typing continues at the end.
        nickNameInput.setSelection(nickName.length());
    }

    @Override
    public final String getSaveLabel() {
        return "保存";
    }

    @Override
    public final void submitNickName() {
        // The typed text is encoded and appended as the nickName query value of the router URI.
        String uri = "nt://sdk-user/updateNickName?nickName=" + Uri.encode(nickNameInput.getText().toString());
        ToastUtils2.getRouter(this).call(this, uri, new ActionCallback(2));
    }

}
