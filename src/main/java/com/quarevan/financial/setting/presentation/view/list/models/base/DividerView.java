/*
 * A full-width divider row that inflates its layout into itself and binds the divider child.
 * setShortDivider, called by the Epoxy model on bind, switches that child between two styles.
 */
package com.quarevan.financial.setting.presentation.view.list.models.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.ModelProp;
import com.airbnb.epoxy.ModelView;
import com.airbnb.paris.Paris;
import com.quarevan.financial.R;

@ModelView
public class DividerView extends FrameLayout {
  @BindView(R.id.divider) View divider;

  public DividerView(@NonNull Context context) {
    this(context, null);
  }

  public DividerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DividerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  /**
   * ButterKnife.bind must follow inflate, because it looks up R.id.divider among the children just
   * added.
   */
  private void initView() {
    inflate(getContext(), R.layout.wcb_settings_divider_item, this);
    ButterKnife.bind(this);
  }

  /**
   * Styles are applied with Paris; any exception is printed and swallowed, leaving the divider
   * with whatever style it had before.
   */
  @ModelProp
  public void setShortDivider(boolean shortDivider) {
    try {
      if (shortDivider) {
        Paris.style(divider).apply(R.style.dividerWith20Padding);
      } else {
        Paris.style(divider).apply(R.style.divider);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
