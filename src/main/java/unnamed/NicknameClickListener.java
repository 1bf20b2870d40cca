/*
 * Click handler for the nickname screen. Mode 0 measures the typed nickname, shows an error toast
 * when it is out of range and otherwise opens an update route. Every other mode clears the input
 * field. Both paths report the click to tracking before returning.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quarevan.financial.activity.ChangeNicknameActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class NicknameClickListener implements View.OnClickListener {
    public final ChangeNicknameActivity activity;
    public final int mode;

    public NicknameClickListener(ChangeNicknameActivity activity, int listenerMode) {
        this.mode = listenerMode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ChangeNicknameActivity activity = this.activity;
                synchronized (FinanceUtils.class) {
                }
                FinanceUtils.flagHolder.logEvent("client_discovery_account_nickname_save_click", null);
                String nickname = activity.nicknameInput.getText().toString();
                // Empty text keeps a length of 0 and so fails the check below. Example: "abc"
                // measures 3 and is rejected, while "ab" followed by two CJK characters becomes
                // "ab****", measures 6 and is accepted.
                int measuredLength = 0;
                if (!TextUtils.isEmpty(nickname)) {
                    // 非单字节字符按两个字符计算长度
                    measuredLength = nickname.replaceAll("[^\\x00-\\xff]", "**").length();
                }
                // The range is 4 to 20 inclusive in measured units, which allows 2 to 10
                // double-width characters or 4 to 20 single-byte ones.
                if (measuredLength < 4 || measuredLength > 20) {
                    FinanceDbManager.getInstance().showErrorToast(activity.getString(2131820622));
                } else {
                    // The nickname is URI-encoded into the route's query string, so spaces and
                    // non-ASCII characters survive; ResponseCallback5 in mode 3 receives the
                    // result.
                    ToastUtils2.getRouter(activity.activity).open(activity.activity, StringUtils.concat("nt://sdk-user/updateNickName?nickName=", Uri.encode(nickname)), new ResponseCallback5(activity, 3));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                ChangeNicknameActivity nicknameActivity = this.activity;
                EditText editText = nicknameActivity.nicknameInput;
                // Only clears when there is text, and a null field is skipped.
                if (editText != null && editText.getText().toString().length() >= 1) {
                    nicknameActivity.nicknameInput.setText("");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
