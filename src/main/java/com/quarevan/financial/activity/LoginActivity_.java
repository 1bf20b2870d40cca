/*
 * Subclass that wires LoginActivity to its layout. onCreate makes its own notifier current while
 * it registers itself as the listener and calls the parent onCreate, then restores the previous
 * notifier and sets acc_login as content. Each setContentView variant calls notifyViewChanged,
 * which reaches onViewChanged, where the back, login and register views get click handlers and
 * init runs. IntentBuilder_ starts the screen for a result from whichever caller it was given.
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_ extends LoginActivity implements HasViews, OnViewChangedListener {
   /**
    * Holds this activity's view-change listener. It must be current when registerNotifierListener
    * runs so that the registration lands on it.
    */
   private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();


   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The swap covers only the parent onCreate; the previous notifier is put back once
      // super.onCreate returns.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
      this.registerNotifierListener(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
      // The content is set after the notifier is restored. The override below still fires this
      // instance's notifier, so onViewChanged and init run here, once the views exist.
      this.setContentView(com.quarevan.financial.R.layout.acc_login);
   }

   private void registerNotifierListener(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
   }

   @Override
   public void setContentView(int layoutResID) {
      super.setContentView(layoutResID);
      // Every content change re-runs onViewChanged, which binds the handlers again and calls init
      // again.
      this.notifier.notifyViewChanged(this);
   }

   @Override
   public void setContentView(View view, ViewGroup.LayoutParams params) {
      super.setContentView(view, params);
      this.notifier.notifyViewChanged(this);
   }

   @Override
   public void setContentView(View view) {
      super.setContentView(view);
      this.notifier.notifyViewChanged(this);
   }

   public static LoginActivity_.IntentBuilder_ createIntentBuilder(Context context) {
      return new LoginActivity_.IntentBuilder_(context);
   }

   @Override

   public <T extends android.view.View> T internalFindViewById(int id) {

       // Unchecked cast: a caller asking for the wrong view type gets a ClassCastException at its
       // own assignment, not here.
       return (T) findViewById(id);

   }


   @Override
   public void onViewChanged(HasViews hasViews) {
      // Each view may be absent from the layout, and null views are skipped without error.
      View v = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_back);
      View loginWithSinaWeiboView = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_login_weibo);
      View loginWithQqView = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_login_qq);
      View loginWithWeixinView = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_login_weixin);
      View loginWithLanrovanView = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_login_lanrovan);
      View registerNewAccountView = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_register_new);
      if(v != null) {
         v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onCancelClick();
            }
         });
      }

      if(loginWithSinaWeiboView != null) {
         loginWithSinaWeiboView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               loginWithSinaWeibo();
            }
         });
      }

      if(loginWithQqView != null) {
         loginWithQqView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               loginWithQq();
            }
         });
      }

      if(loginWithWeixinView != null) {
         loginWithWeixinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               loginWithWeixin();
            }
         });
      }

      if(loginWithLanrovanView != null) {
         loginWithLanrovanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               loginWithLanrovan();
            }
         });
      }

      if(registerNewAccountView != null) {
         registerNewAccountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               registerNewAccount();
            }
         });
      }

      // Runs last, after the click handlers are bound. This is the point where the AfterViews
      // method LoginActivity.init runs.
      this.init();
   }

   public static class IntentBuilder_ extends ActivityIntentBuilder<LoginActivity_.IntentBuilder_> {
      private Fragment fragment;
      private android.support.v4.app.Fragment supportFragment;


      public IntentBuilder_(Context context) {
         super(context, LoginActivity_.class);
      }

      @Override
      public PostActivityStarter startForResult(int requestCode) {
         if(this.supportFragment != null) {
            this.supportFragment.startActivityForResult(this.intent, requestCode);
         } else if(this.fragment != null) {
            // Options are passed only from Jelly Bean on, where the three-argument call exists.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
               this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else {
               this.fragment.startActivityForResult(this.intent, requestCode);
            }
         } else if(this.context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
         } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.context.startActivity(this.intent, this.lastOptions);
         } else {
            this.context.startActivity(this.intent);
         }

         return new PostActivityStarter(this.context);
      }
   }
}
