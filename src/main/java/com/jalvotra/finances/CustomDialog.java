/*
 * A full-screen dialog with a title, body text, a cancel button and a confirm button. The setters
 * only store values and listeners; show() copies them into the layout's views just before
 * displaying, so values set after show() appear only on the next show(). The cancel button is
 * hidden when Helper.isInvalid rejects its label, while the confirm button always gets its text
 * and listener.
 */
package com.jalvotra.finances;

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

	/**
	 * Uses the given layout instead of the default one, but show() still looks up tvTitle,
	 * tvContent, btnCancel and btnOk by id, so that layout needs views with those ids.
	 */
	public  CustomDialog(Context context,int resId)
	{
		super(context,R.style.Dialog_Fullscreen);
		setContentView(resId);
	}
	
	public CustomDialog(Context context) {
		super(context, R.style.Dialog_Fullscreen);
		setContentView(com.quarevan.financial.R.layout.custom_dialog_2);

	}

	public void setCustomTitle(String title) {
		this.mTitle = title;
	}

	public void setCustomContent(String content) {
		this.mContent = content;
	}

	private View.OnClickListener mCancelListener;
	public void setCustomCancel(String customCancel, View.OnClickListener l) {
		this.mCancel = customCancel;
		this.mCancelListener = l;
	}

	private View.OnClickListener mSureListener;
	public void setCustomSure(String customSure, View.OnClickListener l) {
		this.mSure = customSure;
		this.mSureListener = l;
	}

	@Override
	public void show() {
		TextView title = (TextView) findViewById(com.quarevan.financial.R.id.tvTitle);
		title.setText(mTitle);

		TextView content = (TextView) findViewById(R.id.tvContent);
		content.setText(mContent);

		TextView cancel = (TextView) findViewById(com.quarevan.financial.R.id.btnCancel);
		// A dialog built without setCustomCancel reaches this check with a null label.
		if (Helper.isInvalid(mCancel)) {
			cancel.setVisibility(View.GONE);
		} else {
			cancel.setText(mCancel);
			cancel.setOnClickListener(mCancelListener);
		}

		TextView sure = (TextView) findViewById(com.quarevan.financial.R.id.btnOk);
		sure.setText(mSure);
		sure.setOnClickListener(mSureListener);

		super.show();
	}

}
