package com.lanrovan.treasuresdk.widget;

import android.content.DialogInterface;
import android.widget.PopupWindow;

public class SingleChoicePopupDialog implements DialogInterface {
    private PopupWindow popupWindow;
    DialogInterface.OnClickListener clickListener;

    public void cancel() {
        dismiss();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

}
