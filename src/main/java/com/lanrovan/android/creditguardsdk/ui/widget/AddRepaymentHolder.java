/*
 * Drives the add-repayment footer, and inflate() must run first because the other methods use the
 * views it finds. The adapter enables the add button while fewer than 6 details exist, and callers
 * can measure how far the button sits above the screen bottom.
 */
package com.lanrovan.android.creditguardsdk.ui.widget;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.utils.DisplayUtils;

public class AddRepaymentHolder {

  private View rootView;
  private View addButtonLayout;
  private TextView hintView;

  public View inflate(LayoutInflater inflater){
    rootView = inflater.inflate(R.layout.cg_lay_add_repayment, null);
    addButtonLayout = rootView.findViewById(R.id.addBtnLayout);
    hintView = rootView.findViewById(R.id.tvAddHint);
    return rootView;
  }

  public View getRootView(){
    return rootView;
  }

  public void setAddEnabled(boolean isAddEnable){
    Resources res = CgApplication.getContext().getResources();
    addButtonLayout.setEnabled(isAddEnable);
    // The hint is filled with the limit 6 whichever way the flag goes.
    hintView.setText(res.getString(R.string.cg_not_support, 6));
  }

  public int getDistanceToBottom(){
    int[] location = new int[2];
    addButtonLayout.getLocationInWindow(location);
    // Example: a screen height of 1920 with the button top at 1500 and a height of 120 gives 1920
    // - 1500 - 120 = 300 pixels.
    location[1] = DisplayUtils.getScreenHeight() - location[1] - addButtonLayout.getHeight();
    return location[1];
  }

  public void setOnAddClickListener(View.OnClickListener listener){
    addButtonLayout.setOnClickListener(listener);
  }

}
