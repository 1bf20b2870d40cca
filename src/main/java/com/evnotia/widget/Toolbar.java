/*
 * Custom title bar that inflates a layout holding a back icon, a title and a subtitle into itself,
 * then styles those views from DiscoveryToolbar attributes. An attribute left unset keeps whatever
 * the inflated layout already shows. Callers change the texts through setTitle and setSubTitle and
 * can listen for subtitle taps, while back taps go to a ClickDispatcher.
 */
package com.evnotia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnotia.R;

import unnamed.ClickDispatcher;

public class Toolbar extends FrameLayout {
  /**
   * Passed as defStyleAttr, so no theme attribute supplies default values.
   */
  public static final int     DEFAULT_STYLE = 0;
  public final        TextView titleView;
  public final        TextView subTitleView;

  public Toolbar(Context context) {
    this(context, null);
  }

  public Toolbar(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, DEFAULT_STYLE);
  }

  public Toolbar(Context context, AttributeSet attributeSet, int i) {
    super(context, attributeSet, i);
    // The super constructor has already applied any XML background, so white is only a fallback.
    if (getBackground() == null) {
      setBackgroundColor(Color.WHITE);
    }
    // Must run before the findViewById calls, which look up children of this inflated layout.
    inflate(context, R.layout.discovery_toolbar_layout, this);
    ImageView backView = findViewById(R.id.iv_back);
    titleView = findViewById(R.id.tv_title);
    subTitleView = findViewById(R.id.tv_sub_title);
    TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.DiscoveryToolbar, i, 0);
    Drawable drawable = typedArray.getDrawable(R.styleable.DiscoveryToolbar_back);
    // A null drawable means the attribute is unset, so the layout's own icon is kept.
    backView.setImageDrawable(drawable == null
      ? backView.getDrawable()
      : drawable);
    setTitle(typedArray.getString(R.styleable.DiscoveryToolbar_android_title));
    titleView.setTextColor(
      typedArray.getColor(R.styleable.DiscoveryToolbar_android_titleTextColor,
        titleView.getCurrentTextColor()));
    setSubTitle(typedArray.getString(R.styleable.DiscoveryToolbar_android_subtitle));
    subTitleView.setTextColor(
      typedArray.getColor(R.styleable.DiscoveryToolbar_android_subtitleTextColor,
        subTitleView.getCurrentTextColor()));
    boolean hideBack = typedArray.getBoolean(R.styleable.DiscoveryToolbar_hideBack, false);
    backView.setVisibility(hideBack
      ? GONE
      : VISIBLE);
    backView.setOnClickListener(new ClickDispatcher(this, 18));
    // Releases the TypedArray after its last read, so no attribute may be read after this point.
    typedArray.recycle();
  }

  public void setOnSubTitleClickListener(OnClickListener onClickListener) {
    subTitleView.setOnClickListener(onClickListener);
  }

  public void setSubTitle(CharSequence charSequence) {
    subTitleView.setText(charSequence);
  }

  public void setTitle(CharSequence charSequence) {
    titleView.setText(charSequence);
  }

  public void setTitle(int i) {
    titleView.setText(i);
  }
}
