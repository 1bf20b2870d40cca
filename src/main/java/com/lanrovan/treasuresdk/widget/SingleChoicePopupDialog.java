/*
 * Shows a single-choice list in a PopupWindow and exposes it as a DialogInterface, where cancel
 * and dismiss both close the popup. Each nested listener class holds a back-reference to the
 * dialog. The back key, backdrop taps, cancel clicks and item choices all end in dismiss. An item
 * choice first passes the clicked index to the registered click listener, and TouchForwardListener
 * hands touch events on to another view.
 */
package com.lanrovan.treasuresdk.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

public class SingleChoicePopupDialog implements DialogInterface {
    /**
     * The window that dismiss closes; while it is null, cancel and dismiss do nothing.
     */
    private PopupWindow popupWindow;
    /**
     * Receives the clicked list position as its "which" argument.
     */
    DialogInterface.OnClickListener clickListener;

    public void cancel() {
        dismiss();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    static class BackKeyListener
      implements View.OnKeyListener
    {
      SingleChoicePopupDialog dialog;

      public boolean onKey(View v, int keyCode, KeyEvent event)
      {
        // Only the back key is consumed; returning false for every other key lets it propagate
        // normally.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
          this.dialog.dismiss();
          return true;
        }
        return false;
      }
    }

    static class BackdropClickListener
      implements View.OnClickListener
    {
      SingleChoicePopupDialog dialog;

      public void onClick(View v)
      {
        this.dialog.dismiss();
      }
    }

    static class CancelClickListener
      implements View.OnClickListener
    {
      SingleChoicePopupDialog dialog;

      public void onClick(View v)
      {
        this.dialog.dismiss();
      }
    }

    static class ItemChoiceListener
      implements AdapterView.OnItemClickListener
    {
      SingleChoicePopupDialog dialog;

      public void onItemClick(AdapterView<?> parent, View view, int itemIndex, long id)
      {
        // The listener runs before dismiss, so the popup is still showing during the callback;
        // with no listener the click only closes the popup.
        if (this.dialog.clickListener != null) {
          this.dialog.clickListener.onClick(this.dialog, itemIndex);
        }
        this.dialog.dismiss();
      }
    }

    static class TouchForwardListener
      implements View.OnTouchListener
    {
      View view;

      public boolean onTouch(View v, MotionEvent event)
      {
        // Whatever the target view's onTouchEvent returns is reported as whether this touch was
        // consumed.
        return this.view.onTouchEvent(event);
      }
    }
}
