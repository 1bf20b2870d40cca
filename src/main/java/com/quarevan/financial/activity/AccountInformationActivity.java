/*
 * Shows the signed-in user's account screen, with the account name, badge, nickname and avatar,
 * plus rows for phone, real name, bank, privacy and investment that each open their own page.
 * refreshViews fills the views after injection and again on every resume. It shows the cached
 * account and then, when the feature switch is on, registers a head-picture listener and loads the
 * nickname and avatar from the user module. A network request returns the bind status, and that
 * result is what attaches the row click handlers. Avatar changes start in ChooseAvatarDialog,
 * which shows an album permission prompt until the gallery has been opened once.
 */
package com.quarevan.financial.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarevan.financial.R;
import com.quarevan.financial.WcbSwitch;
import com.quarevan.financial.data.bean.UserStatusInfo;
import com.quarevan.financial.financesdk.FinanceSDK;
import com.quarevan.financial.module.setting.privacy.PrivacySettingAct;
import com.quarevan.financial.network.ApiFactory;
import com.quarevan.financial.network.HttpSiteConfig;
import com.quarevan.financial.network.api.UserApi;
import com.quarevan.financial.user.UserCenterHelper;
import com.quarevan.financial.user.UserProfile;
import com.quarevan.financial.util.SpUtil;
import com.quarevan.financial.util.neutron.SimpleNeutronCallBack;
import com.quarevan.financial.widget.dialog.AlertDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.financelib.tools.ImageUtil;
import com.lanrovan.android.loginregistersdk.ILrHeadPicListener;
import com.lanrovan.android.loginregistersdk.UserManager;
import com.lanrovan.android.loginregistersdk.activity.LrTranseAvatarActivity;
import com.lanrovan.android.loginregistersdk.widget.ChooseHeadPicPopupDialog;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity
public class AccountInformationActivity extends BaseActivity {

    @ViewById
    CircleImageView avatarView;

    @ViewById
    View realNameEntry;

    @ViewById TextView nicknameText;
    
    @ViewById TextView accountText;
    @ViewById LinearLayout accountLayout;
    @ViewById ImageView badgeImage;
    @ViewById TextView phoneStatusText;
    @ViewById LinearLayout phoneLayout;
    @ViewById TextView realNameStatusText;
    @ViewById LinearLayout realNameLayout;
    @ViewById TextView bankStatusText;
    @ViewById LinearLayout bankLayout;
    @ViewById TextView privacyStatusText;
    @ViewById LinearLayout privacyLayout;
    @ViewById TextView investmentStatusText;
    @ViewById LinearLayout investmentLayout;


    @AfterViews
    void refreshViews() {
    	// The cached account is shown first so the row is never empty; fetchUserModel may replace
    	// it once the user module answers.
    	accountText.setText(UserManager.getInstance().getUserInfo().getAccount());
    	showUserBadge();
		if (WcbSwitch.isFeatureEnabled()) {
			// The listener holds the activity only weakly, because UserManager is a singleton and
			// would otherwise keep a destroyed activity alive.
			UserManager.getInstance().setHeadPicListener(new AccountInformationLrHeadPicListener(this));

			fetchUserModel();

			fetchAvatar();

			// Asks for the remote avatar URL after the local bitmap has been requested, so a
			// successful load replaces the local image.
			UserCenterHelper.fetchUserAvatarUrl(new INeutronCallBack() {
				@Override
				public void onDone(String result) {
					try {
						JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
						String avatarUrl = jsonObject.get("avatar").getAsString();
						ImageUtil.loadImage(AccountInformationActivity.this, avatarUrl, avatarView);
					} catch (Exception e) {
						// A reply without a readable "avatar" string falls back to the locally
						// stored bitmap, the same fallback onError uses.
						fetchAvatar();
					}
				}

				@Override
				public void onError(NeutronError error) {
					fetchAvatar();
				}
			});
		}
		
		// The real-name entry uses the same switch as the avatar and nickname loading, so all of
		// these appear or hide together.
		realNameEntry.setVisibility(WcbSwitch.isFeatureEnabled() ? View.VISIBLE : View.GONE);
		
		// Bind status
		fetchBindStatus();
    }
    
    private void fetchBindStatus() {
    	
    	// The request runs on the io scheduler and delivers its result on the main thread.
    	// AutoDispose drops the subscription at ON_DESTROY, so showBindStatus never touches views
    	// of a destroyed activity.
    	ApiFactory.create(UserApi.class).getUserBindInfo()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
				.subscribe(new ApiObserver<UserStatusInfo>() {
					@Override
					public void onSuccess(final UserStatusInfo response) {
						showBindStatus(response);
					}
				});
    	
    }
    
	private void showBindStatus(UserStatusInfo info) {
		// A null body leaves the rows with no click handler from this class, so tapping them does
		// nothing until a later refresh succeeds.
		if(info == null) {
			return;
		}
		final boolean hasPhone = info.isBoundPhone();
		phoneStatusText.setText(hasPhone ? "已绑定" : "未绑定");
		phoneStatusText.setTextColor(getResources().getColor(hasPhone ? R.color.txtToastBg : R.color.libe_red));
		// hasPhone is captured when the listener is created, so the URL the phone row opens
		// follows the status from the most recent response.
		phoneLayout.setOnClickListener(v -> onBindPhoneClick(hasPhone, v));
		realNameLayout.setOnClickListener(v -> onRealNameClick(v));
		bankLayout.setOnClickListener(v -> onBankAccountClick(v));
		privacyLayout.setOnClickListener(v -> onPrivacyClick(v));
		investmentLayout.setOnClickListener(v -> onInvestmentClick(v));
	}

	@SensorsDataInstrumented
	private void onBindPhoneClick(boolean hasPhone, View v) {
		final String format = "/bind_mob_h5/getBindMobile?need_zinfo=1&wacaiclientnav=0&popup=1";
		final String unformat = "/reform/mob/bind_mob?popup=1&needVerify=0";
		// The path is appended to the user site root, for example getUserUrl() followed by
		// "/reform/mob/bind_mob?popup=1&needVerify=0" when hasPhone is false.
		final String phoneUrl = HttpSiteConfig.getUserUrl() + (hasPhone ? format : unformat);
		FinanceLink.open(this, phoneUrl);
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
	@SensorsDataInstrumented
	private void onRealNameClick(View v) {
		final String bindTemplate = "%s/finance/mesh/realname";
		// %s takes the base URL, which produces the base URL followed by "/finance/mesh/realname".
		final String bindStatusUrl = String.format(bindTemplate, HttpSiteConfig.getBaseUrl());
		FinanceLink.open(this, bindStatusUrl);
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
	@SensorsDataInstrumented
	private void onBankAccountClick(View v) {
		final String bankUrlTemplate = "%s/finance/koa/react/position/bank/account";
		final String bankUrl = String.format(bankUrlTemplate, HttpSiteConfig.getBaseUrl());
		FinanceLink.open(this, bankUrl);
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
	@SensorsDataInstrumented
	private void onPrivacyClick(View v) {
		startActivity(new Intent(this, PrivacySettingAct.class));
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
	@SensorsDataInstrumented
	private void onInvestmentClick(View v) {
		FinanceLink.open(this, "nt://sdk-wcb-investment/sdkList");
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	private void showUserBadge() {
		if (badgeImage == null) {
			return;
		}
		// The value is a drawable resource id; 0 means the account has no icon, so the badge is
		// hidden instead of being shown empty.
		final int accountType = UserProfile.getAccountIconRes();
		if (accountType != 0) {
			badgeImage.setVisibility(View.VISIBLE);
			badgeImage.setImageResource(accountType);
		} else {
			badgeImage.setVisibility(View.GONE);
		}
	}

	private void fetchUserModel() {
		NeutronProviders.of(this).call("nt://sdk-user/fetchCurrentUserModel", this, new SimpleNeutronCallBack() {
			@Override
			public void onDone(String result) {
				// Clearing the nickname first means a failed, malformed or non-success reply
				// leaves it blank rather than stale from an earlier refresh.
				nicknameText.setText("");
				try {
					final JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
					// Only "status" and "nickName" are checked here. A reply without "account"
					// makes get return null, and the call on it throws inside the try, which
					// leaves the nickname set but the account text unchanged.
					if (jsonObject != null
							&& jsonObject.has("status") && jsonObject.has("nickName")
							&& "success".equals(jsonObject.get("status").getAsString())) {
						final String nickName = jsonObject.get("nickName").getAsString();
						nicknameText.setText(nickName);
						final String account = jsonObject.get("account").getAsString();
						accountText.setText(account);
						accountLayout.setVisibility(TextUtils.isEmpty(account)? View.GONE: View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
    
    /**
     * Fetch and show user avatar.
     */
    @Background
    void fetchAvatar() {
    	// @Background runs this on a worker thread so reading the stored bitmap stays off the UI
    	// thread; showAvatar is @UiThread, which posts the view update back.
    	Bitmap bm = UserCenterHelper.getUserAvatar();
    	showAvatar(bm);
    }
    
    @UiThread
    void showAvatar(Bitmap bm) {
    	// A null bitmap keeps whatever image the view already shows.
    	if (bm != null) {
			avatarView.setImageBitmap(bm);
    	}
    }

    @Click
    void onAvatarClick(View v) {
		// With the switch off, tapping the avatar does nothing and records no action.
		if (!WcbSwitch.isFeatureEnabled()) {
			return;
		}
		new ChooseAvatarDialog(AccountInformationActivity.this).showDialog();
		FinanceSDK.getActionRecord().recordAction("client_discovery_account_avatar_click");
    }
    
    @Click
    void onNicknameClick(View v) {
    	String name = nicknameText.getText().toString();
    	
    	// The nickname currently on screen is passed under "user_nickname", so the edit screen
    	// starts from it and may get an empty string if fetchUserModel cleared it.
    	ChangeNicknameActivity_
		.createIntentBuilder(this)
		.extra("user_nickname", name)
		.start();
		FinanceSDK.getActionRecord().recordAction("client_discovery_account_nickname_click");
	}
    
	@Override
	public void onResume() {
		super.onResume();
		// Because refreshViews runs again here, bind status, nickname and avatar are reloaded each
		// time the screen comes back to the foreground.
		refreshViews();
	}
    
    /**
     * Shows a dialog asking for access to the photo album.
     */
    private void showAlbumPermissionDialog() {
        // Only the positive button opens the gallery. Cancelling leaves the first-visit flag set,
        // so the prompt appears again on the next album choice.
        new AlertDialog(this).build()
                .setTitle("'示例应用'想要访问您的相册")
                .setMessage("访问相册以便开户、换卡或更换头像时上传照片")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
				    @SensorsDataInstrumented
                    public void onClick(View v) {
                        openAvatarGallery();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
				    @SensorsDataInstrumented
                    public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .show();
    }
    
    private void openAvatarGallery() {
        // Clearing the flag here, not when the prompt is shown, means only actually opening the
        // gallery stops future prompts.
        SpUtil.setFirstVisitAlbum(false);
        Intent intent = new Intent(this, LrTranseAvatarActivity.class);
        intent.putExtra("action", 104);
        startActivity(intent);
        FinanceSDK.getActionRecord().recordAction("client_discovery_avatar_gallery_select");
    }

    /**
     * Static so that it keeps no implicit reference to the activity; the WeakReference is its only
     * link.
     */
    private static class AccountInformationLrHeadPicListener implements ILrHeadPicListener {
        private final WeakReference<AccountInformationActivity> activityRef;

        AccountInformationLrHeadPicListener(AccountInformationActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onHeadPicFailed(Throwable throwable) {
        }

        @Override
        public void onHeadPicLoaded(Bitmap bitmap) {
            // The reference is checked before use because the activity may already have been
            // collected when UserManager delivers the bitmap.
            if (activityRef.get() != null && bitmap != null) {
                activityRef.get().avatarView.setImageBitmap(bitmap);
            }
        }
    }

    public class ChooseAvatarDialog extends ChooseHeadPicPopupDialog {

        /**
         * Controls whether dismiss records the cancel action; it starts true so that closing the
         * dialog without choosing anything counts as a cancel.
         */
        private boolean trackCancel = true;

        private ChooseAvatarDialog(Context context) {
            super(context);
        }

	    @Override
	    @SensorsDataInstrumented
	    public void onClick(View v) {
            // The flag is cleared for the whole click, so any dismiss that super.onClick triggers
            // records no cancel. Each recognised id sets it back to true, while an unknown id
            // leaves it false for later dismisses.
            trackCancel = false;
            if (v.getId() == R.id.LrTakePhoto) {
                super.onClick(v);
                trackCancel = true;
                FinanceSDK.getActionRecord().recordAction("client_discovery_avatar_camera_select");
            } else if (v.getId() == R.id.LrChoosePhoto) {
                trackCancel = true;
                // The flag is set to true just before this dismiss, so choosing the album records
                // the cancel action as well.
                dismiss();
                // On the first visit the permission prompt replaces the direct gallery launch. The
                // click is tracked before the early return because the shared tracking call at the
                // end is skipped.
                if (SpUtil.isFirstVisitAlbum()) {
                    showAlbumPermissionDialog();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
				openAvatarGallery();
            } else if (v.getId() == R.id.LrChooseDefult) {
                super.onClick(v);
                trackCancel = true;
                FinanceSDK.getActionRecord().recordAction("client_discovery_avatar_default_select");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @Override
        public void dismiss() {
            super.dismiss();
            // dismiss runs the parent's close first, then records the cancel only when no click
            // handling has cleared the flag.
            if (trackCancel) {
                FinanceSDK.getActionRecord().recordAction("client_discovery_avatar_select_cancel");
            }
        }
    }
}
