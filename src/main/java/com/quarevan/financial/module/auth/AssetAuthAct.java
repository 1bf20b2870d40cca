/*
 * Shows a consent screen for an asset authorization and reports the choice when it closes.
 * BaseAct's onCreate calls initBase, setPresenter, the layout, injectView, initListener and
 * initView in that order, so the views read in initListener are set by injectView first. The
 * AssetAuthInfo extra from the intent is required and passed to an AssetAuthPresenter. The agree,
 * disagree and disagree-description views each get an AssetAuthClickListener, the agreed flag is
 * reported in onDestroy to the static requestActionListener and as a tracking event, and a global
 * layout listener caps the container height.
 */
package com.quarevan.financial.module.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.finance.sdk.home.R;
import com.quarevan.financial.module.base.BaseAct;
import com.quarevan.financial.net.bean.asset.AssetAuthInfo;

import java.util.Objects;

import unnamed.ActivityHolder;
import unnamed.ApiConfig;
import unnamed.AssetAuthClickListener;
import unnamed.AssetAuthPresenter;
import unnamed.AuthCallbackSlot;
import unnamed.EmptyRunnable;
import unnamed.SdkHelper;

public final class AssetAuthAct extends BaseAct<AssetAuthPresenter> implements ActivityHolder, ViewTreeObserver.OnGlobalLayoutListener {
  public TextView headerText;
  public TextView titleText;
  public TextView subtitleText;
  public TextView infoText;
  public TextView agreeView;
  public TextView disagreeView;
  public LinearLayoutCompat buttonBar;
  public TextView disagreeDescView;
  public View containerView;
  public boolean agreed;
  /**
   * Cap in pixels set in initBase; 0 or less turns the cap off.
   */
  public int maxContainerHeight;
  /**
   * Static, so shared by every instance; it must be set before this activity is destroyed or
   * onDestroy throws.
   */
  public static AuthCallbackSlot requestActionListener;

  @Override
  public final int layoutId() {
    return 2131492909;
  }

  @Override
  public final void initBase(Bundle bundle, Bundle savedState) {
    ApiConfig.applyFont(this);
    // Eighty percent of the screen height, truncated: a 2400 px screen gives 1920.
    this.maxContainerHeight = (int)((float)this.getResources().getDisplayMetrics().heightPixels * 0.8F);
  }

  @Override
  public void injectView(View view) {
    View container = view.findViewById(R.id.container);
    this.containerView = container;
    View buttonBar = view.findViewById(R.id.buttonBar);
    this.buttonBar = (LinearLayoutCompat)buttonBar;
    View header = view.findViewById(R.id.hcbHead);
    this.headerText = (TextView)header;
    View title = view.findViewById(R.id.title);
    this.titleText = (TextView)title;
    View subTitle = view.findViewById(R.id.subTitle);
    this.subtitleText = (TextView)subTitle;
    View info = view.findViewById(R.id.info);
    this.infoText = (TextView)info;
    View agree = view.findViewById(R.id.agree);
    this.agreeView = (TextView)agree;
    View disagree = view.findViewById(R.id.disagree);
    this.disagreeView = (TextView)disagree;
    View disagreeDesc = view.findViewById(R.id.disagreeDesc);
    this.disagreeDescView = (TextView)disagreeDesc;
  }

  @Override
  public final void initListener() {
    View agreeView = this.agreeView;
    if(agreeView == null) {
      // If throwUninitialized ever returns, throw null raises a NullPointerException, so a missing
      // view always ends setup.
      SdkHelper.throwUninitialized("mVAgree");
      throw null;
    } else {
      // Codes 0, 1 and 2 select the handler for agree, disagree and disagree description.
      AssetAuthClickListener clickListener = new AssetAuthClickListener(this, 0);
      agreeView.setOnClickListener(clickListener);
      agreeView = this.disagreeView;
      if(agreeView == null) {
        SdkHelper.throwUninitialized("mVDisagree");
        throw null;
      } else {
        clickListener = new AssetAuthClickListener(this, 1);
        agreeView.setOnClickListener(clickListener);
        agreeView = this.disagreeDescView;
        if(agreeView == null) {
          SdkHelper.throwUninitialized("mVDisagreeDesc");
          throw null;
        } else {
          clickListener = new AssetAuthClickListener(this, 2);
          agreeView.setOnClickListener(clickListener);
          View container = this.containerView;
          if(container == null) {
            SdkHelper.throwUninitialized("mVContainer");
            throw null;
          } else {
            // Registered here and removed in onDestroy.
            container.getViewTreeObserver().addOnGlobalLayoutListener(this);
          }
        }
      }
    }
  }

  @Override
  public final void setPresenter() {
    Intent intent = this.getIntent();
    AssetAuthInfo authInfo;
    if(intent != null) {
      authInfo = intent.getParcelableExtra("EXTRA_AUTH_INFO");
    } else {
      authInfo = null;
    }

    // Throws NullPointerException when the intent or its EXTRA_AUTH_INFO extra is missing.
    this.presenter = new AssetAuthPresenter(this, Objects.requireNonNull(authInfo));
  }

  @Override
  public final void initView() {
    EmptyRunnable.trackEventWithDefaults("finance_wcb_app_fundtrust_show", false);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    AuthCallbackSlot sIRequestActionListener = requestActionListener;
    if(sIRequestActionListener == null) {
      SdkHelper.throwUninitialized("sIRequestActionListener");
      throw null;
    } else {
      // The second argument is -1 when agreed and 0 otherwise, the values of Activity.RESULT_OK
      // and RESULT_CANCELED.
      sIRequestActionListener.onResult(-1, this.agreed?-1:0);
      View container = this.containerView;
      if(container == null) {
        SdkHelper.throwUninitialized("mVContainer");
        throw null;
      } else {
        // Unregisters the listener added in initListener.
        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        String eventId;
        if(this.agreed) {
          eventId = "finance_wcb_app_fundtrust_yes";
        } else {
          eventId = "finance_wcb_app_fundtrust_no";
        }

        EmptyRunnable.trackEventWithDefaults(eventId, false);
      }
    }
  }

  @Override
  public final void onGlobalLayout() {
    // The container only ever shrinks: with a cap of 1920 and a height of 2100 it is set to 1920,
    // and later passes see 1920, which is not greater, and change nothing.
    if(this.maxContainerHeight > 0) {
      View container = this.containerView;
      if(container == null) {
        SdkHelper.throwUninitialized("mVContainer");
        throw null;
      } else if(container.getHeight() > this.maxContainerHeight) {
        container = this.containerView;
        if(container == null) {
          SdkHelper.throwUninitialized("mVContainer");
          throw null;
        } else {
          ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
          layoutParams.height = this.maxContainerHeight;
          container = this.containerView;
          if(container == null) {
            SdkHelper.throwUninitialized("mVContainer");
            throw null;
          } else {
            container.setLayoutParams(layoutParams);
          }
        }
      }
    }
  }

  @Override
  public final void finish() {
    super.finish();
    // Enter animation 0 means none; the leaving screen slides out at the bottom.
    this.overridePendingTransition(0, com.quarevan.financial.R.anim.app_account_slide_out_bottom);
  }
}
