/*
 * Shows a full-screen single-image ad described by intent extras: "image_url" supplies the
 * picture, "from_url" the tap target, "can_closed" whether the user may dismiss it, and
 * "banner_id" a banner id. onCreate wires one click handler for the image, close button and skip
 * area, then either sets up inset, layout-change and posted sizing work on tablets (smallest width
 * of 600dp or more) or optionally scales the decor view on phones, and finally loads the image.
 * Both exits, the close button and opening the target URL, finish the screen, clear PopupManager's
 * popupShowing flag and store the current time under KEY_MAIN_PAGE_AD_LATEST_SHOW_TIME.
 * Subscriptions collected in subscriptions2 are released in onDestroy.
 */
package com.quarevan.financial.activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import com.bumptech.glide.Glide;

import androidx.core.view.ViewCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarevan.financial.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.AdImageTarget;
import unnamed.AdLayoutChangeListener;
import unnamed.CompositeSubscription2;
import unnamed.Dialogs;
import unnamed.FeatureFlags2;
import unnamed.ImageLoader2;
import unnamed.LockConfig;
import unnamed.PopupCallback;
import unnamed.PopupManager;
import unnamed.PrefsUtils;
import unnamed.Router2;
import unnamed.SingleAdRunnable;
import unnamed.SwitchHolder;
import unnamed.SynchronizedLazy;

public class SingleImageAdActivity extends BaseActivity implements View.OnClickListener {
	public final boolean canClose() {
		// Closing is allowed when there is no intent or the extra is absent, because the extra
		// defaults to true.
		return getIntent() == null || getIntent().getBooleanExtra("can_closed", true);
	}
	public CompositeSubscription2 subscriptions2;
	public LinearLayout skipLayout;
	public ImageView adImage;
	public View closeView;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		subscriptions2 = new CompositeSubscription2();
		setContentView(R.layout.a_single_image_ad_layout);
		View adLayoutOuterShell = findViewById(R.id.ad_layout_outer_shell);
		View singleImageAdLayout = findViewById(R.id.single_image_ad_layout);
		closeView = findViewById(R.id.close_btn);
		adImage = (ImageView) findViewById(R.id.ad_image);
		skipLayout = (LinearLayout) findViewById(R.id.skip_layout);
		adImage.setOnClickListener(this);
		closeView.setOnClickListener(this);
		skipLayout.setOnClickListener(this);
		// A non-closable ad hides the close button with GONE, and onBackPressed ignores back as
		// well, so the user cannot dismiss it.
		closeView.setVisibility(canClose() ? View.VISIBLE : View.GONE);
		//适配平板
		if (getResources().getConfiguration().smallestScreenWidthDp >= 600) {
			// add margin with 24dp, close button's width is 30dp, margin-top is 16dp.
			adLayoutOuterShell.addOnLayoutChangeListener(new AdLayoutChangeListener(this, adLayoutOuterShell, singleImageAdLayout));
			// Window insets listeners exist from Lollipop on; default system-window fitting is
			// turned off so insets are left to the listener set next.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				adLayoutOuterShell.setFitsSystemWindows(false);

				ViewCompat.setOnApplyWindowInsetsListener(adLayoutOuterShell, new PopupCallback(this, adLayoutOuterShell, singleImageAdLayout, 4));
				// Requests an insets dispatch now so the listener runs without waiting for the
				// next system change.
				ViewCompat.requestApplyInsets(adLayoutOuterShell);
			}

			// Posting defers the work until after the first layout pass, when the shell has a real
			// size.
			adLayoutOuterShell
			.post(new SingleAdRunnable(this, adLayoutOuterShell, singleImageAdLayout, 0));
		} else {
			View contentView = this.getWindow().getDecorView();

			// On phones, scaling happens only when the feature flag is on; a ViewGroup decor has
			// its children scaled, any other view is scaled itself.
			if (FeatureFlags2.INSTANCE.isEnabled() && contentView != null) {
				if (contentView instanceof ViewGroup) {
					SwitchHolder.scaleChildren((ViewGroup) contentView);
				} else {
					SwitchHolder.scaleView(contentView);
				}
			}
		}
		// The image loads in both branches, after the layout setup.
		loadAdImage();
	}

	/**
	 * Empty hook run on the close path just before finish; the class is not final, so a subclass
	 * can override it.
	 */
	public void onAdDismissed() {
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		try {
			// Teardown is guarded so an exception while unsubscribing is printed rather than
			// crashing onDestroy.
			subscriptions2.unsubscribe();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static final int defaultValue = 0;

	/**
	 * Fits the ad box to a 301:360 width-to-height ratio inside the shell's padded area, leaving
	 * 24dp margins on each side plus room for a 30dp close button and a 16dp top margin when
	 * closable. Width is the smallest of 301dp, the inner width minus margins, and the width the
	 * remaining height allows. At density 1 with an 800x400 inner area and closing allowed:
	 * min(301, 752, round(306*301/360)=256) = 256, and the height is round(256*360/301) = 306.
	 */
	public final void layoutAdSize(View adLayoutOuterShell, View singleImageAdLayout) {
		int maxWidth =
				adLayoutOuterShell.getWidth() - adLayoutOuterShell.getPaddingLeft() - adLayoutOuterShell.getPaddingRight();
		int maxHeight =
				adLayoutOuterShell.getHeight() - adLayoutOuterShell.getPaddingTop() - adLayoutOuterShell.getPaddingBottom();
		// Before layout the sizes are zero or less, so nothing is changed until real dimensions
		// exist.
		if (maxWidth > 0 && maxHeight > 0) {
			int radioHeight = 360;
			int radioWidth = 301;
			int margin = dpToPx(24);
			int closeButtonSize = canClose() ? dpToPx(30) : 0;
			int marginTop = canClose() ? dpToPx(16) : 0;
			int widthByDesignRadio = dpToPx(radioWidth);
			int widthByMaxWidth = maxWidth - margin * 2;
			int widthByMaxHeight = Math.round(((maxHeight - margin * 2 - closeButtonSize - marginTop)
					* ((float) radioWidth)) / radioHeight);
			int adWidth = Math.min(Math.min(widthByDesignRadio, widthByMaxWidth), widthByMaxHeight);
			// A shell too small for the margins and close button yields zero or a negative width,
			// and the params are left as they are.
			if (adWidth <= 0) return;
			int adHeight = Math.round((adWidth * ((float) radioHeight)) / radioWidth);
			ViewGroup.LayoutParams adLayoutParams = singleImageAdLayout.getLayoutParams();
			// Params are reassigned only when they differ, which avoids requesting another layout
			// when nothing changed.
			if (adLayoutParams.width != adWidth || adLayoutParams.height != adHeight) {
				adLayoutParams.width = adWidth;
				adLayoutParams.height = adHeight;
				singleImageAdLayout.setLayoutParams(adLayoutParams);
			}

			// The close button is resized only when it is shown; otherwise it stays GONE.
			if (canClose()) {
				ViewGroup.LayoutParams outCloseLp = closeView.getLayoutParams();
				if (outCloseLp.width != closeButtonSize || outCloseLp.height != closeButtonSize) {
					outCloseLp.width = closeButtonSize;
					outCloseLp.height = closeButtonSize;
					closeView.setLayoutParams(outCloseLp);
				}
			}
			// The top margin, 16dp when closable and 0 otherwise, is applied only if the parent
			// gives margin-capable params.
			ViewGroup.LayoutParams adLayoutParams2 = singleImageAdLayout.getLayoutParams();
			if (adLayoutParams2 instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) adLayoutParams2;
				if (marginLayoutParams.topMargin != marginTop) {
					marginLayoutParams.topMargin = marginTop;
					singleImageAdLayout.setLayoutParams(marginLayoutParams);
				}
			}
		}
	}

	/**
	 * Rounds to the nearest pixel, e.g. 24dp at density 2.75 gives 66px.
	 */
	public final int dpToPx(int dp) {
		return Math.round
				(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics()));
	}

	@Override
	public final void onBackPressed() {
		// Back is swallowed when the ad may not be closed.
		if (canClose()) {
			super.onBackPressed();
		}
	}

	/**
	 * Also runs on the skip click. It shows the image and hides skip, then loads the URL with
	 * Glide as a bitmap into AdImageTarget. A missing or empty URL leaves the ImageView unchanged.
	 */
	public final void loadAdImage() {
		adImage.setVisibility(View.VISIBLE);
		skipLayout.setVisibility(View.GONE);
		String imageUrl = getIntent() != null ? getIntent().getStringExtra("image_url") : null;
		if (!TextUtils.isEmpty(imageUrl)) {
			LockConfig lockConfig = new LockConfig(this, 18);
			Glide.with(this).load(imageUrl).asBitmap().into(new AdImageTarget(adImage, lockConfig, adImage));
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		int i = v.getId();
		if (R.id.close_btn == i) {
			int bannerId = getIntent().getIntExtra("banner_id", defaultValue);
			if (bannerId != defaultValue) {
				String bannerIdStr = Integer.toString(bannerId);
			}
			// The hook runs before finish, so an override still sees the live activity.
			onAdDismissed();
			finish();
			// remember when the main page ad was last shown
			PopupManager.getInstance().popupShowing.set(false);
			long currentTimeMillis = System.currentTimeMillis();
			SharedPreferences preferences = PrefsUtils.getSharedPrefs(null);
			preferences.edit().putLong("KEY_MAIN_PAGE_AD_LATEST_SHOW_TIME", currentTimeMillis).apply();
		} else if (R.id.skip_layout == i) {
			loadAdImage();
		} else if (R.id.ad_image == i) {
			// A tap on the image does nothing unless "from_url" is non-empty; otherwise it routes
			// and closes through openUrl.
			String url = getIntent() != null ? getIntent().getStringExtra("from_url") : null;
			if (!TextUtils.isEmpty(url)) {
				openUrl(url);
			}
		}
		// Tracking is reported for every click, including ids none of the branches match.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * Opens the URL through Router2, then finishes and records the same popup state and timestamp
	 * as the close button, so both exits leave identical bookkeeping.
	 */
	public void openUrl(String url) {
		Router2.open(this, url);
		finish();
		// remember when the main page ad was last shown
		PopupManager.getInstance().popupShowing.set(false);
		long currentTimeMillis = System.currentTimeMillis();
		SharedPreferences preferences = PrefsUtils.getSharedPrefs(null);
		preferences.edit().putLong("KEY_MAIN_PAGE_AD_LATEST_SHOW_TIME", currentTimeMillis).apply();
	}
}
