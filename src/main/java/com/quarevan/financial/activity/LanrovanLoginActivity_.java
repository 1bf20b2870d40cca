package com.quarevan.financial.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the layout's views and click handlers onto the fields and handler methods of
 * LanrovanLoginActivity.
 */
public final class LanrovanLoginActivity_
  extends LanrovanLoginActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Makes this instance's notifier current so listeners registered during super.onCreate attach
    // to it; the previous notifier is restored right after.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    registerViewChangedListener(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Runs after the swap is undone, but the setContentView override still notifies this
    // instance's notifier, which triggers the view binding.
    setContentView(com.quarevan.financial.R.layout.acc_lanrovan_login);
  }
  
  private void registerViewChangedListener(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Every content change rebinds all fields and runs initViews again.
    this.viewChangedNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewChangedNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewChangedNotifier.notifyViewChanged(this);
  }
  
  @Override
  
  public <T extends android.view.View> T internalFindViewById(int id) {
  
      return (T) findViewById(id);
  
  }

  
  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    this.accountInput = ((EditText)paramHasViews.internalFindViewById(com.quarevan.financial.R.id.acc_account_input));
    this.passwordInput = ((EditText)paramHasViews.internalFindViewById(com.quarevan.financial.R.id.acc_password_edit));
    this.passwordToggleIcon = ((ImageView)paramHasViews.internalFindViewById(com.quarevan.financial.R.id.acc_password_toggle_icon));
    this.accountClearIcon = ((ImageView)paramHasViews.internalFindViewById(com.quarevan.financial.R.id.acc_account_clear_icon));
    this.extraContainer = paramHasViews.internalFindViewById(com.quarevan.financial.R.id.acc_forget_password);
    this.scrollView = ((ScrollView)paramHasViews.internalFindViewById(com.quarevan.financial.R.id.acc_scroll_view));
    this.captchaLayout = paramHasViews.internalFindViewById(com.quarevan.financial.R.id.acc_captcha_layout);
    this.captchaInput = ((EditText)paramHasViews.internalFindViewById(com.quarevan.financial.R.id.acc_captcha_input));
    this.captchaImage = ((ImageView)paramHasViews.internalFindViewById(com.quarevan.financial.R.id.acc_captcha_image));
    View localView1 = paramHasViews.internalFindViewById(com.quarevan.financial.R.id.acc_back);
    View localView2 = paramHasViews.internalFindViewById(com.quarevan.financial.R.id.acc_user_info_submit);
    // A view missing from the layout comes back null and simply gets no listener.
    if (localView1 != null) {
      localView1.setOnClickListener(new LanrovanLoginActivity_$1(this));
    }
    if (this.passwordToggleIcon != null) {
      this.passwordToggleIcon.setOnClickListener(new LanrovanLoginActivity_$2(this));
    }
    if (this.accountClearIcon != null) {
      this.accountClearIcon.setOnClickListener(new LanrovanLoginActivity_$3(this));
    }
    if (localView2 != null) {
      localView2.setOnClickListener(new LanrovanLoginActivity_$4(this));
    }
    if (this.extraContainer != null) {
      this.extraContainer.setOnClickListener(new LanrovanLoginActivity_$5(this));
    }
    if (this.captchaImage != null) {
      this.captchaImage.setOnClickListener(new LanrovanLoginActivity_$6(this));
    }
    // Runs last, so initViews sees every field already bound and every listener set.
    initViews();
  }
}
