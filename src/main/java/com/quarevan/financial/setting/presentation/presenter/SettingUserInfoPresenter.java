/*
 * Fills in the logged-in user's avatar and nickname on the settings screen. setView stores the
 * view and registers a head picture listener that pushes later avatar bitmaps to it. load, for
 * logged-in users only, requests the avatar URL and the current user model, and each reply updates
 * the view when its callback runs. An unreadable or failed avatar reply falls back to a locally
 * held avatar bitmap.
 */
package com.quarevan.financial.setting.presentation.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarevan.financial.setting.presentation.view.SettingView;
import com.quarevan.financial.user.UserCenterHelper;
import com.lanrovan.android.loginregistersdk.ILrHeadPicListener;
import com.lanrovan.android.loginregistersdk.UserManager;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.lang.ref.WeakReference;

public class SettingUserInfoPresenter implements SettingPresenter {

    private SettingView view;

    public void setView(SettingView view) {
        this.view = view;
        // Each setView call registers another listener, holding the view only weakly so the
        // listener itself does not keep a discarded view alive.
        registerHeadPicListener();
    }

    private void registerHeadPicListener() {
        UserManager.getInstance().addHeadPicListener(new AccountInfoLrHeadPicListener(view));
    }

    public void load() {
        if (!isLoggedIn()) return;
        prepare();
        loadAvatarUrl();
        loadNickname();
    }

    private void loadNickname() {

        NeutronProviders.of(view.getHostActivity()).request("nt://sdk-user/fetchCurrentUserModel", view.getHostActivity(), new INeutronCallBack() {
            @Override
            public void onDone(String s) {

                // The nickname is cleared first, so an old name does not stay when the reply lacks
                // a usable one.
                view.setNickname2("");

                JsonObject resultObj = new JsonParser().parse(s).getAsJsonObject();
                // A name is shown only if the reply has both keys, status equals success and
                // nickName is non-empty; otherwise the cleared text stays.
                if (resultObj != null && resultObj.has("status") && resultObj.has("nickName") && "success".equals(resultObj.get("status").getAsString())) {
                    String nickName = resultObj.get("nickName").getAsString();
                    if (!TextUtils.isEmpty(nickName)) {
                        view.setNickname2(nickName);
                    }
                }
            }

            @Override
            public void onError(NeutronError neutronError) {

            }
        });
    }

    private void loadAvatarUrl() {

        UserCenterHelper.fetchUserAvatarUrl(new INeutronCallBack() {
            @Override
            public void onDone(String s) {
                try {
                    // A missing avatar key or a reply that is not a JSON object throws here and
                    // drops to the locally held bitmap below.
                    String avatarBigUrl = new JsonParser().parse(s).getAsJsonObject().get("avatar").getAsString();
                    view.setAvatarUrl2(avatarBigUrl);

                } catch (Exception e) {
                    view.setAvatarBitmap2(UserCenterHelper.getUserAvatar());
                }
            }

            @Override
            public void onError(NeutronError neutronError) {
                // Request errors take the same fallback as an unreadable reply.
                view.setAvatarBitmap2(UserCenterHelper.getUserAvatar());

            }
        });

    }

    private boolean isLoggedIn() {
        return SDKManager.getInstance().getUserInfo().isLoggedIn();
    }

    private void prepare() {
    }


    private static class AccountInfoLrHeadPicListener implements ILrHeadPicListener {

        private final WeakReference<SettingView> viewRef;

        public AccountInfoLrHeadPicListener(SettingView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onHeadPicLoaded(Bitmap bitmap) {
            // Nothing is shown once the view has been collected or when the bitmap is null.
            if (viewRef.get() !=null && bitmap != null){
                viewRef.get().setAvatarBitmap2(bitmap);
            }
        }

        @Override
        public void onHeadPicFailed(Throwable throwable) {

        }
    }
}
