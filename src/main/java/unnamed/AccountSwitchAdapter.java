/*
 * Rebuilds an AccountSwitchAct's account list from the accounts in UserAccountCache and handles a
 * failed switch. reset empties the activity's linearContainer and inflates one row per account, in
 * list order. It fills each row's avatar, name, third-login icon and divider, and attaches a
 * DispatchingClickListener that carries the row position and the account. It then appends one more
 * row from the same layout with an AccountSwitchClickListener. onSwitchFailed shows a toast, then
 * starts login with the given account.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarevan.financial.R;
import com.quarevan.financial.data.bean.UserAccount;
import com.quarevan.financial.module.setting.account.change.AccountSwitchAct;
import com.sensorsdata.analytics.android.sdk.util.ToastUtil;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class AccountSwitchAdapter extends ResourceStore {

    public AccountSwitchAdapter(AccountSwitchAct activity) {
        super(activity);
    }

    @Override
    public final void reset() {
        ArrayList<UserAccount> mAccountList = (ArrayList<UserAccount>) UserAccountCache.INSTANCE.accountList.getAccounts();
        AccountSwitchAct activity = (AccountSwitchAct) this.store;
        // Clearing first keeps repeated reset calls from stacking rows. A null container leads to
        // SdkHelper.throwUninitialized with the field name, and the throw null ends the method
        // with an exception either way.
        if (activity.linearContainer != null) {
            activity.linearContainer.removeAllViews();
        } else {
            SdkHelper.throwUninitialized("mVAccountList");
            throw null;
        }
        int index = 0;
        for (UserAccount account : mAccountList) {
            final int pos = index++;
            final UserAccount selectedAccount = account;
            if (activity.linearContainer == null) {
                SdkHelper.throwUninitialized("mVAccountList");
                throw null;
            }
            View childView = LayoutInflater.from(activity.self).inflate(R.layout.item_account_switch, activity.linearContainer, false);
            ImageLoader2.loadImage(account.getHeadUrl(), (ImageView) childView.findViewById(R.id.iv_avatar), R.drawable.ic_default_avatar, R.drawable.ic_default_avatar);
            TextView textView = (TextView) childView.findViewById(R.id.tv_name);

            String userName = account.getUserName();
            if (userName != null && !TextUtils.isEmpty(userName)) {
                // user names that are 11-digit numbers starting with 1 are reformatted for display
                if (Pattern.compile("^1\\d{10}$").matcher(userName).matches()) {
                    userName = com.quarevan.financial.util.GlobalHelper.maskPhone(userName);
                }
            } else {
                userName = "";
            }
            textView.setText(userName);

            View thirdLoginView = childView.findViewById(R.id.fl_third_login);
            ImageView thirdLoginIcon = (ImageView) thirdLoginView;
            boolean isThirdLogin = account.isThirdLogin();
            // 0 and 8 are View.VISIBLE and View.GONE, so the icon shows only for third-party
            // logins.
            int visibility = isThirdLogin ? 0 : 8;
            thirdLoginIcon.setVisibility(visibility);

            int thirdLoginIconRes = R.drawable.weixin_icon;
            // QQ accounts get the QQ icon; all others keep the WeChat icon, even while it is
            // hidden.
            thirdLoginIconRes = account.isQQLogin() ? R.drawable.qq_icon : thirdLoginIconRes;
            thirdLoginIcon.setImageResource(thirdLoginIconRes);

            View dividerView = (TextView) childView.findViewById(R.id.divider);
            // Only the first row, at position 0, shows its divider.
            int visibility1 = pos == 0 ? 0 : 8;
            dividerView.setVisibility(visibility1);

            if (activity.linearContainer != null) {
                activity.linearContainer.addView(childView);
                childView.setOnClickListener(new DispatchingClickListener(pos, activity, selectedAccount));
            } else {
                SdkHelper.throwUninitialized("mVAccountList");
                throw null;
            }
        }

        if (activity.linearContainer == null) {
            SdkHelper.throwUninitialized("mVAccountList");
            throw null;
        }
        // This trailing row reuses item_account_switch, but none of its views are filled and its
        // listener gets no account.
        View manageAccLayout = LayoutInflater.from(activity.self).inflate(R.layout.item_account_switch, activity.linearContainer, false);

        if (activity.linearContainer != null) {
            activity.linearContainer.addView(manageAccLayout);
            manageAccLayout.setOnClickListener(new AccountSwitchClickListener(activity, 0));
        } else {
            SdkHelper.throwUninitialized("mVAccountList");
            throw null;
        }
    }

    public final void onSwitchFailed(UserAccount account, String msg) {
        AccountSwitchAct activity = (AccountSwitchAct) this.store;

        if (TextUtils.isEmpty(msg)) {
            // Default text, saying the switch failed and the user should log in, used when msg is
            // null or empty.
            msg = "切换失败，请登录";
        }

        ToastUtil.showShort(activity.getContext(), msg);
        activity.loginWithAccount(account);
    }
}
