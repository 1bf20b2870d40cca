/*
 * Adds a clear button to an edit text: a drawable in the left or right compound-drawable slot that
 * shows only while the field is focused and holds text, and that empties the field and calls
 * onClear when tapped. During construction the view registers itself as its own touch, focus and
 * text-change listener. The overridden listener setters only store outside listeners, which run
 * after the internal handling. updateClearIcon resolves and sizes the icon, and
 * setClearIconVisible moves it in or out of its slot.
 */
package com.lanrovan.android.bbs.lib.profession.widget.clearabletext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.lanrovan.android.bbs.R;

public class ClearableEditText extends AppCompatEditText implements View.OnFocusChangeListener,
		View.OnTouchListener, TextWatcherAdapter.TextWatcherListener {

	public enum Location {
		LEFT(0), RIGHT(2);
		/**
		 * Position in the array from getCompoundDrawables, which is ordered left, top, right,
		 * bottom, so only slots 0 and 2 are ever used.
		 */
		final int drawableIndex;

		Location(int drawableIndex) {
			this.drawableIndex = drawableIndex;
		}
	}

	public interface Listener {
		void onClear();
	}

	private Drawable clearIcon;
	private Location iconLocation = Location.RIGHT;
	/**
	 * Pixel width and height from the cet_drawableSize attribute; -1 means unset, and the icon
	 * then keeps its intrinsic size.
	 */
	private int iconSize = -1;
	private Listener listener;
	private View.OnTouchListener touchListener;
	private View.OnFocusChangeListener focusChangeListener;

	public ClearableEditText(Context context) {
		super(context);
		readAttributes(null);
	}

	public ClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
	}

	public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(attrs);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void setIconLocation(Location iconLocation) {
		this.iconLocation = iconLocation;
		this.updateClearIcon();
	}

	/**
	 * Overridden so callers cannot replace the internal listener; the stored listener only
	 * receives events that miss the icon.
	 */
	@Override
	public void setOnTouchListener(View.OnTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	public void setOnFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
		this.focusChangeListener = focusChangeListener;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		Drawable drawable = this.getDisplayedDrawable();
		if (drawable != null) {
			int x = (int)event.getX();
			int y = (int)event.getY();
			// The hit area spans the icon width plus the padding on its side, over the full view
			// height. For example, with the icon on the right, a width of 300, right padding 10
			// and a 24-wide icon, x from 266 to 300 hits it. Every event in that area is consumed
			// so down and move events do not reach the text, but only ACTION_UP clears the text.
			int left = this.iconLocation == Location.LEFT ? 0 : this.getWidth() - this.getPaddingRight() - this.clearIcon.getIntrinsicWidth();
			int right = this.iconLocation == Location.LEFT ? this.getPaddingLeft() + this.clearIcon.getIntrinsicWidth() : this.getWidth();
			boolean tappedX = x >= left && x <= right && y >= 0 && y <= this.getBottom() - this.getTop();
			if (tappedX) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					this.setText("");
					if (this.listener != null) {
						this.listener.onClear();
					}
				}
				return true;
			}
		}

		// Events outside the icon go to the outside listener; with none set, false lets the edit
		// text handle them normally.
		return this.touchListener != null && this.touchListener.onTouch(view, event);
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			this.setClearIconVisible(!TextUtils.isEmpty(this.getText()));
		} else {
			this.setClearIconVisible(false);
		}

		if (this.focusChangeListener != null) {
			this.focusChangeListener.onFocusChange(view, hasFocus);
		}
	}

	@Override
	public void onTextChanged(EditText view, String text) {
		// Changes made while unfocused, such as setText from code, do not show the icon; gaining
		// focus checks the text instead.
		if (this.isFocused()) {
			this.setClearIconVisible(!TextUtils.isEmpty(text));
		}
	}

	/**
	 * Any outside change of compound drawables re-runs updateClearIcon, since the icon may come
	 * from its slot.
	 */
	@Override
	public void setCompoundDrawables(Drawable left, Drawable top, Drawable right,
									 Drawable bottom) {
		super.setCompoundDrawables(left, top, right, bottom);
		this.updateClearIcon();
	}

	private void readAttributes(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = this.getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ClearableEditText, 0, 0);

			try {
				this.clearIcon = a.getDrawable(R.styleable.ClearableEditText_clearDrawable);
				this.iconSize = (int)a.getDimension(R.styleable.ClearableEditText_cet_drawableSize, -1.0F);
			} finally {
				a.recycle();
			}
		}

		// super is needed because this class's own setters only store outside listeners. Order
		// matters: listeners first, then the icon is resolved and sized, then hidden so a new
		// field starts without it.
		super.setOnTouchListener(this);
		super.setOnFocusChangeListener(this);
		this.addTextChangedListener(new TextWatcherAdapter(this, this));
		this.updateClearIcon();
		this.setClearIconVisible(false);
	}

	private void updateClearIcon() {
		// Resolved only while null: an icon from attributes wins, then the drawable already in the
		// chosen slot, then a platform system drawable.
		if (this.clearIcon == null) {
			if (this.iconLocation != null) {
				this.clearIcon = this.getCompoundDrawables()[this.iconLocation.drawableIndex];
			}

			if (this.clearIcon == null) {
				this.clearIcon = this.getResources().getDrawable(android.R.drawable.presence_offline);
			}
		}

		if (this.iconSize != -1) {
			this.clearIcon.setBounds(0, 0, this.iconSize, this.iconSize);
		} else {
			this.clearIcon.setBounds(0, 0, this.clearIcon.getIntrinsicWidth(), this.clearIcon.getIntrinsicHeight());
		}

		// Raises the minimum height to fit the icon plus vertical padding, e.g. padding 8 and 8
		// with a 24-high icon gives 40; this uses the intrinsic height even when iconSize is set.
		int drawable = this.getPaddingTop() + this.clearIcon.getIntrinsicHeight() + this.getPaddingBottom();
		if (this.getSuggestedMinimumHeight() < drawable) {
			this.setMinimumHeight(drawable);
		}

	}

	private Drawable getDisplayedDrawable() {
		return this.iconLocation != null ? this.getCompoundDrawables()[this.iconLocation.drawableIndex] : null;
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable[] compoundDrawables = this.getCompoundDrawables();
		boolean wasVisible = this.getDisplayedDrawable() != null;
		// Acts only on a change of visibility; the other three slots pass through unchanged, and
		// super is called so the override does not re-run updateClearIcon on each toggle.
		if (visible != wasVisible) {
			Drawable x = visible ? this.clearIcon : null;
			super.setCompoundDrawables(this.iconLocation == Location.LEFT ? x : compoundDrawables[0],
					compoundDrawables[1], this.iconLocation == Location.RIGHT ? x : compoundDrawables[2],
					compoundDrawables[3]);
		}
	}
}
