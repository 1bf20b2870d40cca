package com.lanrovan.treasuresdk.widget;

import android.view.View;

class SingleChoicePopupDialog$2
  implements View.OnClickListener
{
  SingleChoicePopupDialog dialog;

  public void onClick(View v)
  {
    this.dialog.dismiss();
  }
}
