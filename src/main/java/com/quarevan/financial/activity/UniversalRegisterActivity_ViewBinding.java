/*
 * Connects UniversalRegisterActivity's view fields and click handlers to the inflated layout in
 * ButterKnife style. The constructor looks up each required view by id in source and assigns it to
 * the matching activity field with a type check. For clickable views it also keeps the view in a
 * private field and attaches a DebouncingOnClickListener that calls the matching activity handler.
 * unbind reverses this: it nulls the activity's fields, detaches every listener it set, and can
 * run only once per binding.
 */
package com.quarevan.financial.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarevan.financial.R;

public class UniversalRegisterActivity_ViewBinding implements Unbinder {
  private UniversalRegisterActivity target;

  /**
   * Each view field here keeps a view that received a click listener, so unbind can detach it;
   * viewClose is the only reference to rlClose, since the activity has no field for it.
   */
  private View viewLoginLink;

  private View viewNext;

  private View viewDelete;

  private View viewWechat;

  private View viewQQ;

  private View viewSina;

  private View viewClose;

  @UiThread
  public UniversalRegisterActivity_ViewBinding(final UniversalRegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'vRight' and method 'onLoginClick'");
    target.vRight = Utils.castView(view, R.id.tvRight, "field 'vRight'", TextView.class);
    viewLoginLink = view;
    // The debouncing listener lets near-simultaneous taps reach the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick(v);
      }
    });
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.ivGift, "field 'ivGift'", ImageView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tvGift, "field 'tvGift'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onNextClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDelete, "field 'llDelete' and method 'onDeletePhone'");
    target.llDelete = Utils.castView(view, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeletePhone(v);
      }
    });
    target.llThirdLogin = Utils.findRequiredViewAsType(source, R.id.llThirdLogin, "field 'llThirdLogin'", LinearLayout.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    view = Utils.findRequiredView(source, R.id.ivWechatLogin, "field 'ivWechatLogin' and method 'onWechatLogin'");
    target.ivWechatLogin = Utils.castView(view, R.id.ivWechatLogin, "field 'ivWechatLogin'", ImageView.class);
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWechatLogin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQQLogin, "field 'ivQQLogin' and method 'onQQLogin'");
    target.ivQQLogin = Utils.castView(view, R.id.ivQQLogin, "field 'ivQQLogin'", ImageView.class);
    viewQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQQLogin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSinaLogin, "field 'ivSinaLogin' and method 'onSinaLogin'");
    target.ivSinaLogin = Utils.castView(view, R.id.ivSinaLogin, "field 'ivSinaLogin'", ImageView.class);
    viewSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSinaLogin(v);
      }
    });
    target.llNeeedThirdLogin = Utils.findRequiredViewAsType(source, R.id.need_third_login, "field 'llNeeedThirdLogin'", LinearLayout.class);
    // The close view is bound for its click only; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.rlClose, "method 'onCloseClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UniversalRegisterActivity target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that touches them must not run once
    // the binding is cleared.
    target.vRight = null;
    target.ivGift = null;
    target.tvGift = null;
    target.etPhone = null;
    target.btnNext = null;
    target.llDelete = null;
    target.llThirdLogin = null;
    target.divider = null;
    target.ivWechatLogin = null;
    target.ivQQLogin = null;
    target.ivSinaLogin = null;
    target.llNeeedThirdLogin = null;

    // Listeners are removed from the kept views so those views no longer reach the activity
    // through them.
    viewLoginLink.setOnClickListener(null);
    viewLoginLink = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewQQ.setOnClickListener(null);
    viewQQ = null;
    viewSina.setOnClickListener(null);
    viewSina = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
