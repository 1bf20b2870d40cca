/*
 * Shows a progress dialog with the bbs_CustomDialog theme and the progress_around layout,
 * preloading a default title and body text from string resources. show() copies the stored texts
 * into the layout before calling Dialog.show(), so setTitle must be called before show() to take
 * effect.
 */
package com.jalvotra.caimibbssdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.caimibbssdk.R;

public class CustomProgressDialog extends Dialog implements DialogInterface {

	private Context context;
	private TextView contentView;
	private CharSequence title;
	private CharSequence negativeText;
	OnClickListener negativeListener;
	private CharSequence message;
	private CharSequence contentText;

	public CustomProgressDialog(Context context) {
		super(context, R.style.bbs_CustomDialog);

		this.context = context;
		title = context.getText(R.string.bbs_txtAlertTitleInfo);

		contentText = context.getText(R.string.bbs_promptNeedSecondsGetLog);

		View contentView = LayoutInflater.from(context).inflate(R.layout.progress_around, null);
		setContentView(contentView);

	}

	@Override
	public void setTitle(CharSequence title) {
		this.title = title;
	}

	@Override
	public void setTitle(int titleId) {
		// The id is resolved at once through the context's resources, so an unknown id throws here
		// rather than at show().
		this.title = context.getText(titleId);
	}

	@Override
	public void show() {
		TextView textView = (TextView) findViewById(R.id.title);
		// A null or empty title leaves the layout's own text in place.
		if (textView != null && title != null && title.length() > 0) {
			textView.setText(title);
		}

		TextView cancelButton = (TextView) findViewById(R.id.btnBack);
		if (cancelButton != null) {
			cancelButton.setTag(BUTTON_NEGATIVE);
			if (negativeText != null && negativeText.length() > 0) {
				cancelButton.setText(negativeText);
				cancelButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Calls the listener with BUTTON_NEGATIVE, read back from the tag, and
						// then dismisses.
						negativeListener.onClick(CustomProgressDialog.this, (Integer) v.getTag());
						dismiss();
					}
				});
			} else {
				cancelButton.setVisibility(View.GONE);
			}
		}

		textView = (TextView) findViewById(R.id.tvMessage);
		if (textView != null && message != null && message.length() > 0) {
			textView.setText(message);
			textView.setVisibility(View.VISIBLE);
		}

		contentView = (TextView) findViewById(R.id.content);
		if (contentView != null) {
			contentView.setText(contentText);
		}
		super.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only back reaches Dialog's default handling, which cancels when the dialog is
		// cancelable. Every other key is reported as consumed.
		boolean res = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			res = super.onKeyDown(keyCode, event);
		}
		return res;
	}
}
