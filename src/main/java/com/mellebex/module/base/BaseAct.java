/*
 * Base activity whose final onCreate runs a fixed setup sequence and whose back handling pops
 * fragments before it finishes the activity.
 */
package com.mellebex.module.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import unnamed.ViewContract;
import unnamed.ComponentHolder;

public abstract class BaseAct<T extends ComponentHolder> extends AppCompatActivity
    implements ViewContract {

  @Override
  public final Context getContext() {
    return this;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    Bundle params = intent.getExtras();
    setPresenter();
    if (layoutId() > 0) {
      setContentView(layoutId());
    } else {
      // When layoutId is 0 or below, an empty FrameLayout is used so that injectView still gets a
      // valid window.
      ViewGroup contentView = new FrameLayout(this);
      setContentView(contentView);
    }
    // Passing the decor view lets lookups reach the whole window, not just the content area.
    injectView(getWindow().getDecorView());
    initListener();
    initView();
  }


  @Override
  public final void onBackPressed() {
    FragmentManager fm = getSupportFragmentManager();
    int count = fm.getBackStackEntryCount();
    // With an empty fragment back stack the activity handles back normally; otherwise only the top
    // fragment transaction is undone.
    if (count == 0) {
      super.onBackPressed();
    } else {
      fm.popBackStack();
    }
  }

  @Override
  public abstract void injectView(View view);

  public abstract int layoutId();

}
