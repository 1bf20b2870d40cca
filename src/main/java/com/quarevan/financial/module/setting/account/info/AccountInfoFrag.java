/*
 * Shows the signed-in user's account details as a column of InfoItemView rows. injectView binds
 * seven rows, initView fills the account row with the user name and a login-type icon and sets
 * whether the header row can be used, and initListener gives five rows click listeners. Each
 * resume asks the presenter to fetch user info, and showUserInfo writes values into the nickname
 * and account rows. pickAvatar opens the avatar screen and logs a tracking event. Each of these
 * needs injectView to have bound the rows first, since a null row stops the method with an
 * exception.
 */
package com.quarevan.financial.module.setting.account.info;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.quarevan.financial.module.base.BaseFrag;
import com.quarevan.financial.module.setting.view.InfoItemView;
import com.lanrovan.android.loginregistersdk.activity.LrTranseAvatarActivity;

import unnamed.AccountInfoClickListener;
import unnamed.AccountInfoPresenter;
import unnamed.FinanceUtils;
import unnamed.LoginState;
import unnamed.SdkHelper;
import unnamed.ToastUtils2;
import unnamed.Dialogs;

public final class AccountInfoFrag extends BaseFrag<AccountInfoPresenter> {

    public InfoItemView mVHeader;

    public InfoItemView mVNickName;

    public InfoItemView mVAccount;

    public InfoItemView mVPhone;

    public InfoItemView mVAuthInfo;

    public InfoItemView mVEBank;

    public InfoItemView mVDeviceInfo;

    /**
     * Opens LrTranseAvatarActivity with action 103 from the host activity, then logs the
     * camera-select event with no properties.
     */
    public final void pickAvatar() {
        Intent intent = new Intent(activity, LrTranseAvatarActivity.class);
        intent.putExtra("action", 103);
        startActivity(intent);
        synchronized (FinanceUtils.class) {}
        FinanceUtils.flagHolder.logEvent("client_discovery_avatar_camera_select", null);
    }

    /**
     * The first argument fills the nickname row and the second the account row; the account row is
     * then hidden (GONE, 8) when the second argument is null or empty and shown (VISIBLE, 0)
     * otherwise, e.g. "" hides it and "abc" shows it.
     */
    public final void showUserInfo(String avatarUrl, String phoneNum) {
        InfoItemView itemView = mVNickName;
        if (itemView != null) {
            itemView.setInfoContent(avatarUrl);
            itemView = mVAccount;
            if (itemView != null) {
                itemView.setInfoContent(phoneNum);
                itemView = mVAccount;
                if (itemView != null) {
                    int visibility;
                    if (TextUtils.isEmpty(phoneNum)) {
                        visibility = 8;
                    } else {
                        visibility = 0;
                    }

                    itemView.setVisibility(visibility);
                } else {
                    SdkHelper.throwUninitialized("mVAccount");
                    throw null;
                }
            } else {
                SdkHelper.throwUninitialized("mVAccount");
                throw null;
            }
        } else {
            SdkHelper.throwUninitialized("mVNickName");
            throw null;
        }
    }

    @Override
    public final void initListener() {
        // Listeners get case numbers 0 to 4 in the order header, nickname, auth info, e-bank,
        // device info; the account and phone rows get none, and a null row stops the method before
        // later rows get theirs.
        InfoItemView itemView = mVHeader;
        if (itemView != null) {
            itemView.setOnClickListener(new AccountInfoClickListener(this, 0));
            itemView = mVNickName;
            if (itemView != null) {
                itemView.setOnClickListener(new AccountInfoClickListener(this, 1));
                itemView = mVAuthInfo;
                if (itemView != null) {
                    itemView.setOnClickListener(new AccountInfoClickListener(this, 2));
                    itemView = mVEBank;
                    if (itemView != null) {
                        itemView.setOnClickListener(new AccountInfoClickListener(this, 3));
                        itemView = mVDeviceInfo;
                        if (itemView != null) {
                            itemView.setOnClickListener(new AccountInfoClickListener(this, 4));
                        } else {
                            SdkHelper.throwUninitialized("mVDeviceInfo");
                            throw null;
                        }
                    } else {
                        SdkHelper.throwUninitialized("mVEBank");
                        throw null;
                    }
                } else {
                    SdkHelper.throwUninitialized("mVAuthInfo");
                    throw null;
                }
            } else {
                SdkHelper.throwUninitialized("mVNickName");
                throw null;
            }
        } else {
            SdkHelper.throwUninitialized("mVHeader");
            throw null;
        }
    }

    @Override
    public final void initView() {
        InfoItemView itemView = mVAccount;
        if (itemView != null) {
            // The account row first shows the user name held in the shared LoginState instance.
            itemView.setInfoContent(LoginState.INSTANCE.userInfo.userName);
            String loginType = ToastUtils2.getValue(28);
            boolean hasLoginType;
            // A null or empty stored value counts as no login type and leads to code 0.
            if (loginType != null) {
                hasLoginType = loginType.length() != 0;
            } else {
                hasLoginType = false;
            }

            // holds the login type code first, then the matching icon resource
            int iconRes;
            if (hasLoginType) {
                // A non-empty value that is not a decimal integer makes parseInt throw
                // NumberFormatException, which is not caught here.
                iconRes = Integer.parseInt(loginType);
            } else {
                iconRes = 0;
            }

            // Only codes 101, 103 and 102 map to an icon resource; any other code, including 0,
            // becomes 0. Example: "102" parses to 102 and takes the third branch, while "7" ends
            // as 0.
            if (101 == iconRes) {
                iconRes = 2131230813;
            } else if (103 == iconRes) {
                iconRes = 2131230815;
            } else if (102 == iconRes) {
                iconRes = 2131230814;
            } else {
                iconRes = 0;
            }

            itemView = mVAccount;
            if (itemView != null) {
                // A zero icon hides the account row's icon view; any other value shows it, and
                // setInfoIcon then sets the resource.
                boolean noIcon = iconRes == 0;
                itemView.iconView.setVisibility(noIcon ? View.GONE : View.VISIBLE);
                itemView = mVAccount;
                if (itemView != null) {
                    itemView.setInfoIcon(iconRes);
                    itemView = mVHeader;
                    if (itemView != null) {
                        // When avatars are not editable the header's arrow is hidden and the row
                        // disabled, so its click listener from initListener does not fire.
                        boolean editable = Dialogs.isAvatarEditable();
                        itemView.arrowView.setVisibility(!editable ? View.GONE : View.VISIBLE);
                        itemView = mVHeader;
                        if (itemView != null) {
                            itemView.setEnabled(Dialogs.isAvatarEditable());
                        } else {
                            SdkHelper.throwUninitialized("mVHeader");
                            throw null;
                        }
                    } else {
                        SdkHelper.throwUninitialized("mVHeader");
                        throw null;
                    }
                } else {
                    SdkHelper.throwUninitialized("mVAccount");
                    throw null;
                }
            } else {
                SdkHelper.throwUninitialized("mVAccount");
                throw null;
            }
        } else {
            SdkHelper.throwUninitialized("mVAccount");
            throw null;
        }
    }

    @Override
    public final void injectView(View view) {
        View found = view.findViewById(2131297581);
        // getClass() acts as a null check, so a layout without one of these ids fails here with
        // NullPointerException; the cast fails if the view is not an InfoItemView.
        found.getClass();
        mVHeader = (InfoItemView)found;
        found = view.findViewById(2131297590);
        found.getClass();
        mVNickName = (InfoItemView)found;
        found = view.findViewById(2131297563);
        found.getClass();
        mVAccount = (InfoItemView)found;
        found = view.findViewById(2131297568);
        found.getClass();
        mVPhone = (InfoItemView)found;
        found = view.findViewById(2131297566);
        found.getClass();
        mVAuthInfo = (InfoItemView)found;
        found = view.findViewById(2131297576);
        found.getClass();
        mVEBank = (InfoItemView)found;
        found = view.findViewById(2131297574);
        found.getClass();
        mVDeviceInfo = (InfoItemView)found;
    }

    @Override
    public final int layoutId() {
        return 2131493217;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so user info is requested again each time the fragment comes back
        // to the foreground.
        super.onResume();
        ((AccountInfoPresenter) this.presenter).fetchUserInfo();
    }

    @Override
    public final void setPresenter() {
        presenter = new AccountInfoPresenter(this);
    }
}
