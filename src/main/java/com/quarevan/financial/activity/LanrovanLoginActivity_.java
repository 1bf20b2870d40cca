/*
 * Extends the login activity so that its layout, acc_lanrovan_login, is set in onCreate and every
 * setContentView variant fires a private OnViewChangedNotifier that calls back onViewChanged on
 * this same object. onViewChanged looks up the account, password and captcha views into the
 * superclass fields, attaches small listener classes that forward clicks to superclass handlers,
 * and then calls initViews. Order matters in onCreate: this activity's notifier is made current
 * while the listener is registered and super.onCreate runs, then the previous notifier is put back
 * before the layout is set. IntentBuilder_ builds intents for this class and chooses what starts
 * them.
 */
package com.quarevan.financial.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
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
  /**
   * Holds this activity as its only listener once onCreate has registered it; each setContentView
   * override fires it so the view fields are bound again whenever the content changes.
   */
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Makes this activity's notifier the current static one, so the registration in
    // registerViewChangedListener lands on it; the returned notifier is restored afterwards so an
    // outer notifier in effect before onCreate keeps working.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    registerViewChangedListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after super.onCreate, so view fields are still null while the superclass onCreate
    // executes; this call goes through the override below, which binds the views and ends in
    // initViews.
    setContentView(com.quarevan.financial.R.layout.acc_lanrovan_login);
  }
  
  /**
   * Adds this activity to whichever notifier is current; it is only called while onCreate has
   * installed viewChangedNotifier.
   */
  private void registerViewChangedListener(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewChangedNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewChangedNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewChangedNotifier.notifyViewChanged(this);
  }
  
  @Override
  
  public <T extends android.view.View> T internalFindViewById(int id) {
  
      // The unchecked generic cast lets callers assign the result without a cast of their own; a
      // view of the wrong class fails with ClassCastException only where the result is used.
      return (T) findViewById(id);
  
  }

  
  /**
   * Any lookup can return null when the layout lacks that id, so each listener is attached only to
   * a non-null view. initViews runs last so it sees every bound field. The view stored as
   * extraContainer is acc_forget_password and its click goes to onHelpClick; a click on the
   * captcha image calls refreshCaptcha.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.accountInput = ((EditText)hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_account_input));
    this.passwordInput = ((EditText)hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_password_edit));
    this.passwordToggleIcon = ((ImageView)hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_password_toggle_icon));
    this.accountClearIcon = ((ImageView)hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_account_clear_icon));
    this.extraContainer = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_forget_password);
    this.scrollView = ((ScrollView)hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_scroll_view));
    this.captchaLayout = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_captcha_layout);
    this.captchaInput = ((EditText)hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_captcha_input));
    this.captchaImage = ((ImageView)hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_captcha_image));
    View backButton = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_back);
    View submitButton = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_user_info_submit);
    if (backButton != null) {
      backButton.setOnClickListener(new CloseClickListener(this));
    }
    if (this.passwordToggleIcon != null) {
      this.passwordToggleIcon.setOnClickListener(new TogglePasswordClickListener(this));
    }
    if (this.accountClearIcon != null) {
      this.accountClearIcon.setOnClickListener(new ClearAccountClickListener(this));
    }
    if (submitButton != null) {
      submitButton.setOnClickListener(new LoginClickListener(this));
    }
    if (this.extraContainer != null) {
      this.extraContainer.setOnClickListener(new HelpClickListener(this));
    }
    if (this.captchaImage != null) {
      this.captchaImage.setOnClickListener(new CaptchaClickListener(this));
    }
    initViews();
  }

  /**
   * Each listener class keeps a strong reference to the activity and ignores the clicked view,
   * forwarding every click to one handler method.
   */
  static class CloseClickListener
    implements View.OnClickListener
  {
    final LanrovanLoginActivity_ activity;
  
    CloseClickListener(LanrovanLoginActivity_ loginActivity)
    {
      this.activity = loginActivity;
    }
  
    @Override
    public void onClick(View view)
    {
      this.activity.onCloseClick();
    }
  }

  static class TogglePasswordClickListener
    implements View.OnClickListener
  {
    final LanrovanLoginActivity_ activity;
  
    TogglePasswordClickListener(LanrovanLoginActivity_ loginActivity)
    {
      this.activity = loginActivity;
    }
  
    @Override
    public void onClick(View view)
    {
      this.activity.onTogglePasswordClick();
    }
  }

  static class ClearAccountClickListener
    implements View.OnClickListener
  {
    final LanrovanLoginActivity_ activity;
  
    ClearAccountClickListener(LanrovanLoginActivity_ loginActivity)
    {
      this.activity = loginActivity;
    }
  
    @Override
    public void onClick(View view)
    {
      this.activity.onClearAccountClick();
    }
  }

  static class LoginClickListener
    implements View.OnClickListener
  {
    final LanrovanLoginActivity_ activity;
  
    LoginClickListener(LanrovanLoginActivity_ loginActivity)
    {
      this.activity = loginActivity;
    }
  
    @Override
    public void onClick(View view)
    {
      this.activity.onLoginClick();
    }
  }

  static class HelpClickListener
    implements View.OnClickListener
  {
    final LanrovanLoginActivity_ activity;
  
    HelpClickListener(LanrovanLoginActivity_ loginActivity)
    {
      this.activity = loginActivity;
    }
  
    @Override
    public void onClick(View view)
    {
      this.activity.onHelpClick();
    }
  }

  static class CaptchaClickListener
    implements View.OnClickListener
  {
    final LanrovanLoginActivity_ activity;
  
    CaptchaClickListener(LanrovanLoginActivity_ loginActivity)
    {
      this.activity = loginActivity;
    }
  
    @Override
    public void onClick(View view)
    {
      this.activity.refreshCaptcha();
    }
  }

  /**
   * Builder for intents that open LanrovanLoginActivity_; startForResult picks the starter.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
  
    /**
     * Tries the starters in a fixed order: support fragment, then framework fragment (with options
     * on Jelly Bean and later), then an Activity context through ActivityCompat. A plain context
     * falls back to startActivity, so requestCode is dropped and no result comes back.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      if (this.supportFragment != null) {
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
        } else {
          this.fragment.startActivityForResult(this.intent, requestCode);
        }
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        this.context.startActivity(this.intent, this.lastOptions);
      } else {
        this.context.startActivity(this.intent);
      }
      return new PostActivityStarter(this.context);
    }
  
    /**
     * Targets the LanrovanLoginActivity_ class, so the launched activity is this subclass with its
     * view binding, not the bare base class.
     */
    public IntentBuilder_(Context context)
    {
      super(context, LanrovanLoginActivity_.class);
    }
  }
}
