package com.quarevan.financial.widget.dialog;

import android.app.Dialog;

/**
 * Passes a null context; only subclasses or this package can construct it.
 */
public class FakeDialog extends Dialog {
  protected FakeDialog() {
    super(null);
  }
}
