/*
 * Draws a horizontally scrolling row of text tabs, one per ViewPager page, and keeps it in step
 * with the pager. setViewPager() installs a private PageListener on the pager and builds the tabs
 * from the adapter's page titles. From then on, that listener restyles the selected tab, scrolls
 * the strip as pages slide and forwards every callback to pageChangeListener. Tab clicks move the
 * pager, or report a repeat click to OnSameTabClickListener. Sizes and colors come from the
 * bbs_PagerSlidingTabStrip attributes; the padding and scroll offset defaults are dp values
 * converted to pixels in the constructor.
 */
package com.jalvotra.caimibbssdk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotra.caimibbssdk.R;
import com.jalvotra.caimibbssdk.app.adapter.BBSViewPagerAdapter;

import java.util.Locale;

public class PagerSlidingTabStrip extends HorizontalScrollView {

	public interface OnSameTabClickListener {
		void onSameTabClick(int position);
	}

	/**
	 * Set to the tab that a click or setTab() asked for, just before the pager is moved.
	 */
	public int targetTab;
	ViewPager viewPager;
	int tabCount;
	LinearLayout tabsContainer;
	int selectedPosition = 0;
	OnSameTabClickListener sameTabClickListener;
	/**
	 * This is the only listener the pager gets. Outside code must register through
	 * setOnPageChangeListener to keep receiving pager events.
	 */
	private final PageListener pageListener = new PageListener(this);
	public OnPageChangeListener pageChangeListener;

	private LinearLayout.LayoutParams tabLayoutParams;

	private Locale locale;

	/**
	 * How far, after dp conversion, a scrolled-to tab is pulled back from the strip's left edge.
	 */
	private int scrollOffset = 52;

	private int tabPaddingLeftRight = 24;

	/**
	 * The last scroll position applied, used to skip repeated scrollTo calls with the same value.
	 */
	private int lastScrollX = 0;

	/**
	 * The text size defaults are raw pixels, not dp: they go straight into getDimensionPixelSize
	 * and are later applied with COMPLEX_UNIT_PX.
	 */
	private int defTextSize = 12;
	private int selTextSize = 12;
	private int defTextColor = 0xff666666;
	private int selTextColor = 0xff666666;

	int currentPage = 0;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	private int tabBackgroundResId = R.drawable.bbs_bg_click_selector;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Fill viewport lets the tab row stretch to at least the strip's width when the tabs are
		// narrower than it.
		setFillViewport(true);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		FrameLayout.LayoutParams lpmain = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		tabsContainer.setLayoutParams(lpmain);
		addView(tabsContainer);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scrollOffset, dm);

		tabPaddingLeftRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPaddingLeftRight, dm);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.bbs_PagerSlidingTabStrip);
		// Attribute values override the converted defaults, and a missing attribute keeps them.
		tabPaddingLeftRight = a.getDimensionPixelSize(
				R.styleable.bbs_PagerSlidingTabStrip_bbs_pstsTabPaddingLeftRight, tabPaddingLeftRight);
		defTextSize = a.getDimensionPixelSize(R.styleable.bbs_PagerSlidingTabStrip_bbs_pstsDefTextSize, defTextSize);

		defTextColor = a.getColor(R.styleable.bbs_PagerSlidingTabStrip_bbs_pstsDefTextColor, defTextColor);

		selTextSize = a.getDimensionPixelSize(R.styleable.bbs_PagerSlidingTabStrip_bbs_pstsSelTextSize, selTextSize);

		selTextColor = a.getColor(R.styleable.bbs_PagerSlidingTabStrip_bbs_pstsSelTextColor, selTextColor);

		a.recycle();

		tabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		if (locale == null) {
			locale = getResources().getConfiguration().locale;
		}
	}

	/**
	 * The pager must already have its adapter, or this throws. The call also replaces any
	 * page-change listener already set on the pager.
	 */
	public void setViewPager(ViewPager pager) {
		this.viewPager = pager;

		if (pager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}

		pager.setOnPageChangeListener(pageListener);

		notifyDataSetChanged();
	}

	public void notifyDataSetChanged() {
		populateTabs(0);
	}

	/**
	 * Rebuilds every tab from the adapter, so the adapter must return a non-null title for each
	 * page. The pager position and the strip scroll are applied later, on the next global layout,
	 * once the tabs have widths to scroll to.
	 */
	public void populateTabs(final int initialPosition) {
		tabsContainer.removeAllViews();
		tabCount = viewPager.getAdapter().getCount();
		for (int i = 0; i < tabCount; i++) {
			addTextTab(i, viewPager.getAdapter().getPageTitle(i).toString());
		}
		if (null != viewPager) {
			selectedPosition = viewPager.getCurrentItem();
		}
		updateTabStyles();

		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@SuppressLint("NewApi")
			@Override
			public void onGlobalLayout() {
				// The listener removes itself on its first call, so this block runs once per
				// populateTabs. The removal method was renamed in Jelly Bean, hence the version
				// check.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					getViewTreeObserver().removeGlobalOnLayoutListener(this);
				} else {
					getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}

				currentPage = viewPager.getCurrentItem();
				// The current item read just above is overwritten, and the initial position wins,
				// clamped to the last tab. For example, initialPosition 5 with 3 tabs gives 2, and
				// 0 tabs gives -1, which skips the block.
				currentPage = tabCount > initialPosition ? initialPosition : tabCount - 1;
				if (currentPage >= 0) {
					viewPager.setCurrentItem(currentPage);
					scrollToChild(currentPage, 0);
					// Page 0 gets an explicit loadPage(0) on the adapter. The adapter must
					// therefore be a BBSViewPagerAdapter, or the cast throws.
					if (currentPage == 0) {
						((BBSViewPagerAdapter) viewPager.getAdapter()).loadPage(0);
					}
				}
			}
		});
	}

	private void addTextTab(final int position, String title) {
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();

		addTab(position, tab);
	}

	private void addTab(final int position, View tab) {
		tab.setFocusable(true);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicking a different tab only moves the pager; the tab styles update later,
				// through PageListener.onPageSelected.
				if (viewPager.getCurrentItem() != position) {
					targetTab = position;
					viewPager.setCurrentItem(position);
				} else {
					if (sameTabClickListener != null) {
						sameTabClickListener.onSameTabClick(position);
					}
				}
			}
		});

		// All tabs share one LayoutParams instance, with wrap-content width and full height.
		tab.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
		tabsContainer.addView(tab, position, tabLayoutParams);
	}

	/**
	 * Does nothing when p is already current, so no same-tab callback fires from here.
	 */
	public void setTab(int p) {
		if (viewPager.getCurrentItem() != p) {
			targetTab = p;
			viewPager.setCurrentItem(p);
		}
	}

	/**
	 * Restyles every tab from selectedPosition. Each child is cast to TextView, which holds
	 * because addTextTab is the only caller of addTab. Uppercasing again leaves already-uppercased
	 * text unchanged, so repeated calls are harmless.
	 */
	final void updateTabStyles() {
		for (int i = 0; i < tabCount; i++) {
			TextView v = (TextView) tabsContainer.getChildAt(i);

			v.setBackgroundResource(tabBackgroundResId);

			if (i == selectedPosition) {
				v.setTextColor(selTextColor);
				v.setTextSize(TypedValue.COMPLEX_UNIT_PX, selTextSize);
			} else {
				v.setTextColor(defTextColor);
				v.setTextSize(TypedValue.COMPLEX_UNIT_PX, defTextSize);
			}

			v.setText(v.getText().toString().toUpperCase(locale));
		}
	}

	private void scrollToChild(int position, int offset) {
		// Returns early when there are no tabs or the position has no child.
		if (tabCount == 0 || tabsContainer.getChildAt(position) == null) {
			return;
		}

		// The target is the tab's left edge plus the in-progress swipe offset, pulled back by
		// scrollOffset except when resting on the first tab. For example, tab 2 at left 300px with
		// offset 0 and scrollOffset 104px (52dp at density 2) gives 196, while tab 0 at rest gives
		// 0.
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;

		if (position > 0 || offset > 0) {
			newScrollX -= scrollOffset;
		}

		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}

	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.pageChangeListener = listener;

	}

	static class PageListener implements OnPageChangeListener {

		private final PagerSlidingTabStrip strip;

		private PageListener(PagerSlidingTabStrip strip) {
			this.strip = strip;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			strip.currentPage = position;

			// The offset is the swipe fraction times the current tab's width. For example, 0.5
			// over a 200px tab gives 100px, so the strip slides along with the swipe.
			int offset = positionOffset <= 0 ? 0 : (int) (positionOffset * strip.tabsContainer.getChildAt(position)
					.getWidth());
			strip.scrollToChild(position, offset);
			strip.invalidate();

			if (strip.pageChangeListener != null) {
				strip.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// When scrolling stops, the strip snaps to the pager's settled page without any swipe
			// offset.
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				strip.scrollToChild(strip.viewPager.getCurrentItem(), 0);
			}

			if (strip.pageChangeListener != null) {
				strip.pageChangeListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// Only selection changes restyle the tabs; scrolling alone does not.
			strip.selectedPosition = position;
			strip.updateTabStyles();

			if (strip.pageChangeListener != null) {
				strip.pageChangeListener.onPageSelected(position);
			}
		}

	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// Expects the state produced by onSaveInstanceState below. Of this class's own fields,
		// only currentPage is read back.
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		currentPage = savedState.currentPage;
		requestLayout();
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState savedState = new SavedState(superState);
		savedState.currentPage = currentPage;

		return savedState;
	}

	/**
	 * Carries currentPage through a Parcel. The Parcel constructor must read fields in the same
	 * order writeToParcel writes them, after the superclass state.
	 */
	static class SavedState extends BaseSavedState {
		int currentPage;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		private SavedState(Parcel in) {
			super(in);
			currentPage = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(currentPage);
		}

		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
			@Override
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
	}

	/**
	 * 设置点击当前已选中tab时的回调
	 */
	public void setOnSameTabClickListener(OnSameTabClickListener sameTabClickListener) {
		this.sameTabClickListener = sameTabClickListener;
	}

}
