package com.lanrovan.treasuresdk.widget;

import android.view.MotionEvent;
import android.view.View;

class SingleChoicePopupDialog$5
  implements View.OnTouchListener
{
  View view;

  public boolean onTouch(View v, MotionEvent event)
  {
    return this.view.onTouchEvent(event);
  }
}
