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
    setContentView(2130968963);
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
  public void onViewChanged(HasViews paramHasViews)
  {
    this.accountInput = ((EditText)paramHasViews.findViewById(2131690549));
    this.passwordInput = ((EditText)paramHasViews.findViewById(2131689671));
    this.passwordToggleIcon = ((ImageView)paramHasViews.findViewById(2131690703));
    this.accountClearIcon = ((ImageView)paramHasViews.findViewById(2131690769));
    this.extraContainer = paramHasViews.findViewById(2131690017);
    this.scrollView = ((ScrollView)paramHasViews.findViewById(2131690052));
    this.captchaLayout = paramHasViews.findViewById(2131690770);
    this.captchaInput = ((EditText)paramHasViews.findViewById(2131690577));
    this.captchaImage = ((ImageView)paramHasViews.findViewById(2131689719));
    View localView1 = paramHasViews.findViewById(2131690254);
    View localView2 = paramHasViews.findViewById(2131690023);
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
