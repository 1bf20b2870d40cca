package com.quarevan.financial.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Passes the given context; only subclasses or this package can construct it.
 */
public class FakeDialog extends Dialog {
  protected FakeDialog(Context context) {
    super(context);
  }
}
