/*
 * Subclass of PhoneLoginActivity that binds its annotated fields and click handlers at runtime and
 * builds intents that start it. onCreate installs a private OnViewChangedNotifier while
 * super.onCreate runs and registers this activity as its listener. Each setContentView then
 * notifies it, and onViewChanged looks up the views, attaches click listeners that call the
 * parent's handlers and finally calls initViews. IntentBuilder_ launches the activity from a
 * fragment, a support fragment or a context.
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
import android.widget.TextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhoneLoginActivity_
  extends PhoneLoginActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The notifier is swapped in only around registration and super.onCreate, so this activity's
    // listener lands on its own notifier, and the previous one is restored afterwards;
    // setContentView comes last so the views exist when the listener runs.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(com.quarevan.financial.R.layout.acc_phone_login);
  }
  
  private void registerViewListener(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    // Every setContentView variant notifies the listener, so the view fields and click bindings
    // are refreshed whenever the content view is replaced.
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
  
      // The cast to T is unchecked, so a wrong expected type fails only where the result is
      // assigned.
      return (T) findViewById(id);
  
  }

  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // An id missing from the layout yields null, and the null checks below then skip that
    // listener.
    this.passwordEdit = ((EditText)hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_password_edit));
    this.passwordToggle = ((ImageView)hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_password_toggle_icon));
    this.phoneHint = ((TextView)hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_phone_hint));
    this.serviceView = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_forget_password);
    View backView = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_back);
    View loginView = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_submit);
    if (backView != null) {
      backView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          PhoneLoginActivity_.this.onBackClick();
        }
      });
    }
    if (this.passwordToggle != null) {
      this.passwordToggle.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          PhoneLoginActivity_.this.togglePasswordVisibility();
        }
      });
    }
    if (loginView != null) {
      loginView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          PhoneLoginActivity_.this.onLoginClick();
        }
      });
    }
    if (this.serviceView != null) {
      this.serviceView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          PhoneLoginActivity_.this.onServiceClick();
        }
      });
    }
    // initViews runs last, after every field is bound, because it reads phoneHint, passwordEdit,
    // passwordToggle and serviceView.
    initViews();
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
  
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      // Tries the most specific holder first: support fragment, then framework fragment, then an
      // Activity context; a plain context cannot receive results, so it only starts the activity
      // and the request code is dropped.
      if (this.supportFragment != null) {
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment != null) {
        // The overloads that take an options bundle exist only from Jelly Bean on, so older
        // versions start without lastOptions.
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
  
    public IntentBuilder_(Context context)
    {
      super(context, PhoneLoginActivity_.class);
    }
  }
}
