/*
 * A full-screen dialog that keeps its title, body, button labels and click handlers in fields and
 * writes them into the layout's views only when show() runs. Setters called after show() therefore
 * have no effect until the next show(). The layout passed in, or the default one, must contain the
 * tvTitle, tvContent, btnCancel and btnOk views that show() looks up.
 */
package com.jalvotra.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavovia.util.Helper;
import com.soltabex.share.R;

public class CustomDialog extends Dialog {
	private String mTitle;
	private String mContent;
	private String mCancel;
	private String mSure;
	private android.view.View.OnClickListener mCancelListener;
	private android.view.View.OnClickListener mSureListener;

	public CustomDialog(Context context, int layoutID) {
		super(context, com.soltabex.share.R.style.Dialog_Fullscreen);
		setContentView(layoutID);
	}

	public CustomDialog(Context context) {
		super(context, com.soltabex.share.R.style.Dialog_Fullscreen);
		setContentView(com.quarevan.financial.R.layout.custom_dialog_2);
	}

	public void setCustomTitle(String customTitle) {
		mTitle = customTitle;
	}

	public void setCustomContent(String customContent) {
		mContent = customContent;
	}

	public void setCustomCancel(String customCancel, android.view.View.OnClickListener listener) {
		mCancel = customCancel;
		mCancelListener = listener;
	}

	public void setCustomSure(String customSure, android.view.View.OnClickListener listener) {
		mSure = customSure;
		mSureListener = listener;
	}

	public void show() {
		TextView title = (TextView) findViewById(com.quarevan.financial.R.id.tvTitle);
		title.setText(mTitle);
		TextView content = (TextView) findViewById(com.soltabex.share.R.id.tvContent);
		content.setText(mContent);
		TextView cancel = (TextView) findViewById(com.quarevan.financial.R.id.btnCancel);
		// When Helper.isInvalid flags the cancel label, the button is hidden with GONE so it takes
		// no space, and its listener is not attached.
		if (Helper.isInvalid(mCancel)) {
			cancel.setVisibility(View.GONE);
		} else {
			cancel.setText(mCancel);
			cancel.setOnClickListener(mCancelListener);
		}
		TextView sure = (TextView) findViewById(com.quarevan.financial.R.id.btnOk);
		// The confirm button is always shown and wired, even when no label or listener was set.
		sure.setText(mSure);
		sure.setOnClickListener(mSureListener);
		super.show();
	}

}
