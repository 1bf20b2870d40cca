package com.lanrovan.treasuresdk.widget;

import android.view.KeyEvent;
import android.view.View;

class SingleChoicePopupDialog$1
  implements View.OnKeyListener
{
  SingleChoicePopupDialog dialog;

  public boolean onKey(View v, int keyCode, KeyEvent event)
  {
    if (keyCode == 4)
    {
      this.dialog.dismiss();
      return true;
    }
    return false;
  }
}
