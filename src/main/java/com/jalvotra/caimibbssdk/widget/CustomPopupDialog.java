/*
 * Shows a dialog inside a full-screen PopupWindow built from the bbs_custom_dialog layout. The
 * setters only store text, icon and listeners in fields. show() copies them into the layout's
 * views, wires the buttons and then displays the window centered over the activity's decor view.
 * Button clicks come back through onClick, which picks the action by each view's tag, and every
 * path there ends in dismiss(). Back-key handling lives in the key listener set up in the
 * constructor.
 */
package com.jalvotra.caimibbssdk.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvotra.caimibbssdk.R;

public class CustomPopupDialog implements DialogInterface, View.OnClickListener {

	private Context context;
	private PopupWindow popupWindow;
	private ViewGroup   expansionView;
	private ViewGroup   contentView;
	private CharSequence positiveText;
	private CharSequence negativeText;
	private CharSequence title;
	private CharSequence content;
	private int iconResId;
	private boolean showCancel;

	private OnClickListener positiveListener;
	private OnClickListener negativeListener;

	/**
	 * When true and no key listener is set, a back-key press calls cancelListener and then
	 * dismisses. When false, the root view's key handler still reports every key as handled.
	 */
	boolean cancelable = true;
	OnCancelListener cancelListener;
	OnKeyListener keyListener;

	/**
	 * A null context leaves every field unset, including popupWindow, so dismiss() becomes a
	 * no-op. The context must be an Activity, because showPopup() casts it.
	 */
	public CustomPopupDialog(Context context) {
		if (context == null) {
			return;
		}
		this.context = context;

		final View view = LayoutInflater.from(context).inflate(R.layout.bbs_custom_dialog, null);
		expansionView = (ViewGroup) view.findViewById(R.id.expansionView);
		contentView = (ViewGroup) view.findViewById(R.id.contentView);
		// The root view has to be focusable in touch mode to receive key events such as back; the
		// popup itself is made focusable below.
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);

		view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = true;

                // A custom key listener replaces the built-in back handling entirely, and its
                // return value is used as is.
                if(keyListener != null) {
                    handled = keyListener.onKey(CustomPopupDialog.this, keyCode, event);
                } else {
                    if(cancelable) {
                        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                            if(cancelListener != null) {
                                cancelListener.onCancel(CustomPopupDialog.this);
                            }
                            dismiss();
                        } else {
                            // While cancelable, only keys other than a back-key down fall through
                            // as unhandled, for example the back ACTION_UP that follows the down.
                            handled = false;
                        }
                    }
                }

                return handled;
            }
        });
		
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);

		popupWindow.setAnimationStyle(R.style.bbs_DialogWindowAnim);
		popupWindow.setFocusable(true);

		// 触摸事件交给内容视图处理
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return view.onTouchEvent(event);
			}
		});
	}

	public void setTitle(CharSequence title) {
		this.title = title;
	}

	public void setContent(CharSequence content) {
		this.content = content;
	}

	public void setIcon(int iconResId) {
		this.iconResId = iconResId;
	}

	public void setPositiveButton(CharSequence positiveText, OnClickListener listener) {
		this.positiveText = positiveText;
		this.positiveListener = listener;
	}

	public void setNegativeButton(CharSequence negativeText, OnClickListener listener) {
		this.negativeText = negativeText;
		this.negativeListener = listener;
	}

	/**
	 * 是否显示取消按钮 默认不显示
	 */
	public void setShowCancel(boolean show) {
		showCancel = show;
	}

	public void show() {
		View contentView = popupWindow.getContentView();
		TextView textView = (TextView) contentView.findViewById(R.id.title);
		if (textView != null) {
			textView.setText(title);
		}

		textView = (TextView) contentView.findViewById(R.id.content);
		// Content is only replaced when it is non-null, so otherwise the layout's own text stays.
		if (textView != null && content != null && content.length() >= 0) {
			textView.setText(content);
		}

		View icon = contentView.findViewById(R.id.icon);
		// Zero, the default, means no icon was given and leaves the view's background as inflated.
		if (icon != null && iconResId > 0) {
			icon.setBackgroundResource(iconResId);
		}

		View close = contentView.findViewById(R.id.ivCancel);
		if(showCancel) {
			close.setVisibility(View.VISIBLE);
			// 1000 is a private tag for the close icon. It differs from BUTTON_POSITIVE (-1) and
			// BUTTON_NEGATIVE (-2), so onClick can tell the three apart.
			close.setTag(1000);
			close.setOnClickListener(this);
		} else {
			close.setVisibility(View.GONE);
		}

		TextView okButton = (TextView) contentView.findViewById(R.id.btnOk);
		if (okButton != null) {
			// The tag is set even when the button ends up hidden. A button with null or empty text
			// is removed with GONE.
			okButton.setTag(BUTTON_POSITIVE);
			if (positiveText != null && positiveText.length() > 0) {
				okButton.setText(positiveText);
				okButton.setOnClickListener(this);
			} else {
				okButton.setVisibility(View.GONE);
			}
		}
		TextView cancelButton = (TextView) contentView.findViewById(R.id.btnBack);
		if (cancelButton != null) {
			cancelButton.setTag(BUTTON_NEGATIVE);
			if (negativeText != null && negativeText.length() > 0) {
				cancelButton.setText(negativeText);
				cancelButton.setOnClickListener(this);
			} else {
				cancelButton.setVisibility(View.GONE);
			}
		}

		showPopup();
	}

	private void showPopup() {
		// Showing needs a decor view to anchor to. If the window has none yet, or the activity is
		// finishing, the call does nothing.
		View parent = ((Activity) context).getWindow().peekDecorView();
		if (parent != null && !((Activity) context).isFinishing()) {
			popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		}
	}

	@Override
	public void onClick(View v) {
		// Every clickable view here carries an Integer tag set in show(). The listener runs before
		// dismiss(), so the popup is still showing while it runs.
		int tag = (Integer) v.getTag();
		switch (tag) {
		case BUTTON_POSITIVE:
			if (positiveListener != null) {
				positiveListener.onClick(this, tag);
			}
			dismiss();
			break;
		case BUTTON_NEGATIVE:
			if (negativeListener != null) {
				negativeListener.onClick(this, tag);
			}
			dismiss();
			break;
		case 1000:
			dismiss();
			break;
		}

	}

	@Override
	public void cancel() {
		dismiss();
	}

	@Override
	public void dismiss() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

}
