/*
 * A fixed spacer row that inflates its layout into itself when constructed. It has no properties
 * to set, so its look comes only from that layout.
 */
package com.quarevan.financial.setting.presentation.view.list.models.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.ModelView;
import com.quarevan.financial.R;

@ModelView public class SpaceView extends FrameLayout {
  public SpaceView(@NonNull Context context) {
    this(context, null);
  }

  public SpaceView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SpaceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  /**
   * The other two constructors chain into the three-argument one, so every construction path
   * inflates the layout.
   */
  private void initView() {
    inflate(getContext(), R.layout.wcb_settings_space_item, this);
  }
}
