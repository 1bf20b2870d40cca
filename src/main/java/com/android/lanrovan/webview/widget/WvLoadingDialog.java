/*
 * Progress dialog in the webv_CustomDialog style whose text view only exists after onCreate.
 * Because of that, setMessage caches the text and onCreate applies it. Pressing back cancels the
 * dialog.
 */
package com.android.lanrovan.webview.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.lanrovan.webview.R;

public class WvLoadingDialog
  extends AlertDialog
{
  private TextView mTvMessage;
  private CharSequence mMessage;
  
  public WvLoadingDialog(Context context)
  {
    super(context, R.style.webv_CustomDialog);
  }
  
  @Override
  public void onBackPressed()
  {
    // Uses cancel() rather than dismiss(), so any cancel listener runs as well as the dismiss
    // listener.
    cancel();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.webv_planck_progress);
    // mTvMessage stays null until this line runs, which is why setMessage checks it before
    // writing.
    this.mTvMessage = ((TextView)findViewById(R.id.webv_tvCircleValue));
    if (this.mMessage != null) {
      this.mTvMessage.setText(this.mMessage);
    }
  }
  
  @Override
  public void setMessage(CharSequence message)
  {
    // Null or empty text keeps the current message; a message set before onCreate is applied there.
    if (TextUtils.isEmpty(message)) {
      return;
    }
    this.mMessage = message;
    if (this.mTvMessage != null) {
      this.mTvMessage.setText(message);
    }
  }
}
