package com.lanrovan.treasuresdk.widget;

import android.view.View;
import android.widget.AdapterView;

class SingleChoicePopupDialog$4
  implements AdapterView.OnItemClickListener
{
  SingleChoicePopupDialog dialog;

  public void onItemClick(AdapterView<?> parent, View view, int itemIndex, long id)
  {
    if (this.dialog.clickListener != null) {
      this.dialog.clickListener.onClick(this.dialog, itemIndex);
    }
    this.dialog.dismiss();
  }
}
