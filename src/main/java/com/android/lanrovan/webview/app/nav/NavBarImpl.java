/*
 * Custom title bar that inflates its layout, collects navigation options into one merged NavOption
 * and draws them as title text, back, close and web buttons, theme colors, a divider and
 * status-bar styling. Each applyOption call copies its set fields into mFinalOption. While
 * mBatching is true nothing is drawn; flushBatch clears the flag and replays the merged option
 * through the same path, and after that each call draws its own fields at once. reset switches the
 * bar to a scroll-driven mode, in which setProgress fades the background with the scroll offset. A
 * close click runs mCloseAction and otherwise finishes the host activity.
 */
package com.android.lanrovan.webview.app.nav;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lanrovan.webview.R;
import com.android.lanrovan.webview.widget.ColorMaskImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

import unnamed.ApiConfig;
import unnamed.ClickHandler2;
import android.animation.ArgbEvaluator;
import unnamed.ConfigPair;
import unnamed.DetailStyle;
import unnamed.ImageCache;
import unnamed.ImageViewLoaderListener;
import unnamed.NavBarClickListener;
import unnamed.NavOption;
import unnamed.StringUtils;
import unnamed.TaskCallable;
import unnamed.Theme;
import unnamed.ThemeAnimatorListener;
import androidx.core.view.ViewCompat;
import unnamed.WebButton;
import unnamed.WebViewContract;
import unnamed.WebViewController2;
import unnamed.WebViewState;

/**
 * The view is its own controller: the helper, the option and the web view state are all held here,
 * so setWebViewContext must run before flushBatch or any applyOption call that carries buttons.
 */
public class NavBarImpl extends LinearLayout implements WebViewController2 {
    private ViewGroup mWebBtnContainer;
    private TextView mTitleView;
    private TextView mSubTitleView;
    private ColorMaskImageView mBackView;
    private ColorMaskImageView mCloseView;
    private ViewGroup mActionBarContainer;
    private View mDivideView;
    /**
     * Read by getHelper and flushBatch; the helper is built only once, with whatever value this
     * field holds at the first getHelper call.
     */
    private WebViewState mWacWebViewContext;
    /**
     * If this is set and its call returns true, a close click does not finish the activity.
     */
    private TaskCallable mCloseAction;
    private Theme mCurrentTheme;

    /**
     * Once this is non-null, setTitleInternal shows it in place of any title passed in, so page
     * titles can no longer replace it.
     */
    private String mMaintainTitle;
    private ConfigPair mNavBarHelper;
    /**
     * Merged state. A field at its unset value does not overwrite what has been merged so far:
     * null, Integer.MIN_VALUE, 0 for themeStyle, or a size of zero or less.
     */
    private NavOption mFinalOption = new NavOption();
    private boolean isShowDeepTitle = true;
    /**
     * Ranges from 0 to 255. setProgress sets it, and applyOption reuses it to restore title alpha
     * in dynamic mode.
     */
    private int actionBarAlpha = 0;
    private boolean mImmersiveEffectEnable = true;
    /**
     * Stays false until reset. While true, setActionBarColor does nothing, the divider is kept
     * hidden and setProgress works.
     */
    private boolean mDynamicChangeEnable = false;
    /**
     * Starts true, so early applyOption calls only merge and draw nothing until flushBatch.
     */
    private boolean mBatching = true;

    /**
     * Each constructor inflates the children straight away, so the view fields exist before any
     * option arrives.
     */
    public NavBarImpl(Context context) {
        super(context);
        initViews();
    }

    public NavBarImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    public NavBarImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @Override
    public ConfigPair getHelper() {
        if (mNavBarHelper == null) {
            mNavBarHelper = new ConfigPair(this, mWacWebViewContext);
        }
        return mNavBarHelper;
    }

    /**
     * Walks the ContextWrapper chain through base contexts until it reaches an Activity. It
     * returns null for a null context or for a chain that ends elsewhere, such as an application
     * context.
     */
    public static Activity getActivity(Context context) {
        if (context == null) return null;
        else if (context instanceof Activity) {
            return (Activity)context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper)context).getBaseContext());
        }
        return null;
    }

    @Override
    public NavOption getOption() {
        return mFinalOption;
    }

    /**
     * Inflates with this view as root and attaches the children to it. The bar content starts GONE
     * and shows only after an option with show set to true is drawn. The back container gets its
     * click listener here with code 0; the close listener (code 1) is attached only when the close
     * button is made visible.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.webv_actionbar, this);
        mWebBtnContainer = this.findViewById(R.id.wv_web_btn_container);
        mTitleView = this.findViewById(R.id.wv_titleMain);
        mSubTitleView = this.findViewById(R.id.wv_titleSub);
        mDivideView = this.findViewById(R.id.action_divider);
        mActionBarContainer = this.findViewById(R.id.abContainer);
        mActionBarContainer.setVisibility(GONE);
        View backContainer = this.findViewById(R.id.back_container);
        backContainer.setOnClickListener(new NavBarClickListener(this, 0));
        mBackView = backContainer.findViewById(R.id.wv_iv_back);
        mCloseView = this.findViewById(R.id.wv_iv_close);
    }

    @Override
    public final void applyOption(WebViewState context, NavOption option) {
        // flushBatch passes mFinalOption itself, so the merge is skipped then. animate,
        // showDeepTitle and animated are always copied, so even a partial update replaces them
        // with the incoming values.
        if ((option != mFinalOption)) {
            // merge the values that are set into the accumulated option
            if (option.show != null) {
                mFinalOption.show = option.show;
            }
            mFinalOption.animate = option.animate;
            if (option.divideVisible != null) {
                mFinalOption.divideVisible = option.divideVisible;
            }
            if (option.dividerColor != Integer.MIN_VALUE) {
                mFinalOption.dividerColor = option.dividerColor;
            }
            if (option.themeStyle != 0) {
                mFinalOption.themeStyle = option.themeStyle;
            }
            if (option.title != null) {
                mFinalOption.title = option.title;
            }
            if (option.subtitle != null) {
                mFinalOption.subtitle = option.subtitle;
            }
            if (option.bgColor != Integer.MIN_VALUE) {
                mFinalOption.bgColor = option.bgColor;
            }
            if (option.fgColor != Integer.MIN_VALUE) {
                mFinalOption.fgColor = option.fgColor;
            }
            if (option.iconColor != Integer.MIN_VALUE) {
                mFinalOption.iconColor = option.iconColor;
            }
            if (option.config != null) {
                mFinalOption.config = option.config;
            }
            if (option.backButton != null) {
                mFinalOption.backButton = option.backButton;
            }
            if (option.closeButton != null) {
                mFinalOption.closeButton = option.closeButton;
            }
            if (option.buttons != null) {
                mFinalOption.buttons = option.buttons;
            }
            if (option.buttons != null) {
                mFinalOption.buttons = option.buttons;
            }
            if (option.titleSize > 0) {
                mFinalOption.titleSize = option.titleSize;
            }
            if (option.subtitleSize > 0) {
                mFinalOption.subtitleSize = option.subtitleSize;
            }
            if (option.statusBarMode != Integer.MIN_VALUE) {
                mFinalOption.statusBarMode = option.statusBarMode;
            }
            mFinalOption.showDeepTitle = option.showDeepTitle;
            mFinalOption.animated = option.animated;
        }
        // Drawing reads the incoming option, not the merged one, so an unbatched call redraws only
        // the fields it carries.
        if (!mBatching) {
            if (option.show != null) {
                if (option.show) {
                    // Showing the bar: if the parent was slid above the top by an earlier animated
                    // hide, its height goes back to MATCH_PARENT and it slides back to y 0 over
                    // 500 ms.
                    ApiConfig.setVisibility(VISIBLE, mActionBarContainer);
                    View container = (View)this.getParent();
                    if (container.getY() < 0) {
                        ViewGroup.LayoutParams params = container.getLayoutParams();
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        container.setLayoutParams(params);
                        container.animate().y(0).setDuration(500).start();
                    }
                } else {
                    if (option.animate) {
                        View container = (View)this.getParent();
                        // An animated hide runs only when the bar is visible and the parent has
                        // not already been slid up. A height of 0 means the bar has not been laid
                        // out yet, so there is nothing to animate and the bar is simply made gone.
                        if (mActionBarContainer.getVisibility() != GONE && !(container.getY() < 0)) {
                            if (this.getHeight() == 0) {
                                ApiConfig.setGone(mActionBarContainer);
                            } else if (container.getY() >= 0) {
                                ViewGroup.LayoutParams params = container.getLayoutParams();
                                // The parent grows by the bar height and then moves up by that
                                // height, so its bottom edge stays put while the bar leaves the
                                // screen. For example, a 1000 px parent with a 150 px bar becomes
                                // 1150 px tall at y -150.
                                params.height = container.getHeight() + this.getHeight();
                                container.setLayoutParams(params);
                                container.animate().y(-this.getHeight()).setDuration(500).start();
                            }
                        }
                    } else {
                        ApiConfig.setGone(mActionBarContainer);
                    }
                }
            }

            if (option.themeStyle != 0) {
                int bgColor = option.bgColor;
                int statusBarMode = option.statusBarMode;
                Theme theme = null;
                boolean animated = option.animated;
                Theme preTheme = mCurrentTheme;
                // Style 1 maps to DetailStyle(2), style 2 to 3 and style 3 to 1. Any other nonzero
                // style leaves the theme unchanged, and since the status-bar branch below is an
                // else, the option's statusBarMode is then not applied either.
                if (option.themeStyle == 1) {
                    DetailStyle detail = new DetailStyle(2);
                    theme = detail;
                } else if (option.themeStyle == 2) {
                    DetailStyle detail = new DetailStyle(3);
                    theme = detail;
                } else if (option.themeStyle == 3) {
                    DetailStyle detail = new DetailStyle(1);
                    theme = detail;
                }

                if (theme != null) {
                    mCurrentTheme = theme;
                    // Theme icon and text colors are applied, and the back and close icons are
                    // reset to their built-in drawables, which replaces any image loaded into them
                    // earlier.
                    setIconColors(this, mCurrentTheme.getIconColor());
                    applyTextColorRecursive((ViewGroup)findViewById(R.id.titleContainer), mCurrentTheme.getTextColor());
                    mBackView.setImageResource(R.drawable.webv_btn_back2);
                    mCloseView.setImageResource(R.drawable.webv_close);
                    // Explicit option values take precedence over the theme defaults.
                    if (bgColor == Integer.MIN_VALUE) {
                        bgColor = mCurrentTheme.getBackgroundColor();
                    }

                    if (statusBarMode == Integer.MIN_VALUE) {
                        statusBarMode = mCurrentTheme.getStatusBarMode();
                    }

                    // The animation starts from the previous theme's background color, not from
                    // whatever color is on screen now. The first theme applied has no previous
                    // theme, so its color is set directly.
                    if (preTheme != null && animated) {
                        ValueAnimator backgroundAnimator = ValueAnimator
                                .ofObject(new ArgbEvaluator(),
                                        preTheme.getBackgroundColor(),
                                        bgColor)
                                .setDuration(800);
                        backgroundAnimator.addUpdateListener(new ThemeAnimatorListener(this));
                        backgroundAnimator.start();
                    } else {
                        // This runs before setStatusBarDark on purpose: setActionBarColor resets
                        // the system UI flags, so the status-bar mode has to be applied after it.
                        setActionBarColor(bgColor);
                    }

                    setStatusBarDark(statusBarMode);
                    // In dynamic mode the divider stays hidden whatever the theme says.
                    if (mDynamicChangeEnable) {
                        mDivideView.setVisibility(GONE);
                    } else {
                        mDivideView.setVisibility(this.mCurrentTheme.isDividerVisible() ? VISIBLE : GONE);
                        mDivideView.setBackgroundColor(this.mCurrentTheme.getDividerColor());
                    }
                }
            } else if (option.statusBarMode != Integer.MIN_VALUE) {
                setStatusBarDark(option.statusBarMode);
            }

            // A nonempty subtitle is joined as "title-subtitle" and pinned, and setTitleText then
            // splits it at "-". For example, "Shop" and "Cart" give "Shop-Cart", which shows Shop
            // over Cart. A title that already contains "-" splits differently: "A-B" with "C"
            // shows A over B.
            if (option.title != null) {
                if (!TextUtils.isEmpty(option.subtitle)) {
                    mMaintainTitle = 
                            new StringBuilder(option.title).append("-")
                            .append(option.subtitle).toString();
                    setTitleInternal(mMaintainTitle, true);
                } else {
                    mMaintainTitle = option.title;
                    setTitleInternal(option.title, false);
                }
            }

            // Custom sizes are applied after the title is set. Any later setTitleText call
            // replaces them with its own fixed sizes.
            if (option.titleSize > 0) {
                mTitleView.setTextSize(option.titleSize);
            }

            if (option.subtitleSize > 0) {
                mSubTitleView.setTextSize(option.subtitleSize);
            }

            // holderA is read as a Boolean for visibility, and null leaves visibility alone. A
            // nonempty holderB string is loaded as the image through the shared cache and also
            // used as the content description. The loader gets a weak reference, so a pending load
            // does not keep the view alive.
            if (option.backButton != null) {
                View view = findViewById(R.id.back_container);
                Boolean backVisible = (Boolean) option.backButton.holderA;
                if (backVisible != null) {
                    if (backVisible) {
                        ApiConfig.setVisibility(VISIBLE, view);
                        ImageView imageView = ((ColorMaskImageView)view.findViewById(R.id.wv_iv_back));
                        if (!TextUtils.isEmpty((String) option.backButton.holderB)) {
                            ImageCache imageCache = ImageCache.INSTANCE;
                            WeakReference<ImageView> reference = new WeakReference<>(imageView);
                            imageCache.imageLoader.get((String) option.backButton.holderB,
                                    new ImageViewLoaderListener(reference));
                            imageView.setContentDescription((String) option.backButton.holderB);
                        }
                    } else {
                        ApiConfig.setGone(view);
                    }
                }
            }

            if (option.closeButton != null) {
                View view = this.findViewById(R.id.close_container);
                Boolean closeVisible = (Boolean) option.closeButton.holderA;
                if (closeVisible != null) {
                    // The listener is attached again each time the close button is shown,
                    // replacing the previous one.
                    if (closeVisible) {
                        ApiConfig.setVisibility(VISIBLE, view);
                        view.setOnClickListener(new NavBarClickListener(this,1));

                        if (!TextUtils.isEmpty((String) option.closeButton.holderB)) {
                            ImageCache imageCache = ImageCache.INSTANCE;
                            WeakReference<ImageView> reference = new WeakReference<>(mCloseView);
                            imageCache.imageLoader.get((String) option.closeButton.holderB,
                                    new ImageViewLoaderListener(reference));
                            mCloseView.setContentDescription((String) option.closeButton.holderB);
                        }
                    } else {
                        ApiConfig.setGone(view);
                    }
                }
            }

            // A non-null array rebuilds the button row from scratch, so an empty array removes
            // every web button.
            WebButton[] buttons = option.buttons;
            if (buttons != null) {
                WebViewContract wacWeb = context.host;
                if (mWebBtnContainer != null) {
                    mWebBtnContainer.removeAllViews();
                }

                if (buttons.length != 0) {
                    LayoutInflater inflater = LayoutInflater.from(this.getContext());
                    final int count = buttons.length;

                    for(int index = 0; index < count; ++index) {
                        WebButton btn = buttons[index];
                        View button = null;
                        LinearLayout.LayoutParams lp = null;
                        // An image URL gives 0 (image button), otherwise text gives 1 (text
                        // button), otherwise the value is 2. Case 2 matches no case, so no view is
                        // created and the button is skipped.
                        int classify = (!TextUtils.isEmpty(btn.imageUrl) ? 1 :
                            (!TextUtils.isEmpty(btn.text) ? 2 : 3)) - 1;
                        switch(classify) {
                            case 0:
                                button = inflater.inflate(getWebImageBtnRes(), null);
                                ImageCache imageCache = ImageCache.INSTANCE;
                                WeakReference<ImageView> reference = new WeakReference<>((ImageView)button);
                                imageCache.imageLoader.get(btn.imageUrl, new ImageViewLoaderListener(reference));
                                // The width is 44dp converted to pixels and rounded with +0.5. At
                                // density 2.625, 115.5 + 0.5 gives 116 px.
                                lp = new LinearLayout.LayoutParams((int)(44.0F * getContext().getResources().getDisplayMetrics().density + 0.5F), ViewGroup.LayoutParams.MATCH_PARENT);
                                break;
                            case 1:
                                button = inflater.inflate(getWebTextBtnRes(), null);
                                ((TextView)button).setText(btn.text);
                                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        }

                        if (button != null) {
                            mWebBtnContainer.addView(button, lp);
                            // The handler receives the button and context.host, so context must be
                            // non-null whenever buttons are drawn.
                            button.setOnClickListener(new ClickHandler2(17, btn, wacWeb));
                        }
                    }

                    // Newly inflated buttons have default colors, so they are recolored with the
                    // merged fgColor, or with the theme icon color if no fgColor is set.
                    if (mFinalOption.fgColor != Integer.MIN_VALUE) {
                        setIconColors(this, mFinalOption.fgColor);
                    } else if (mCurrentTheme != null) {
                        setIconColors(this, mCurrentTheme.getIconColor());
                    }
                }
            }

            if (option.fgColor != Integer.MIN_VALUE) {
                setIconColors(this, option.fgColor);
            }

            // iconColor becomes the text color of every TextView in the bar, the titles included.
            if (option.iconColor != Integer.MIN_VALUE) {
                applyTextColorRecursive(this, option.iconColor);
            }

            // In dynamic mode the titles stay fully opaque when the deep title is shown. Otherwise
            // they follow the scroll alpha; for example, actionBarAlpha 128 gives about 0.50.
            isShowDeepTitle = option.showDeepTitle;
            if (mDynamicChangeEnable) {
                mDivideView.setVisibility(GONE);
                if (isShowDeepTitle) {
                    mTitleView.setAlpha(1.0f);
                    mSubTitleView.setAlpha(1.0f);
                } else {
                    mTitleView.setAlpha(actionBarAlpha / 255F);
                    mSubTitleView.setAlpha(actionBarAlpha / 255F);
                }
            } else {
                if (option.divideVisible != null) {
                    mDivideView.setVisibility(option.divideVisible ? VISIBLE : GONE);
                }

                if (option.dividerColor != Integer.MIN_VALUE) {
                    mDivideView.setBackgroundColor(option.dividerColor);
                }
            }
        }
    }

    @Override
    public final void reset() {
        // Enters dynamic mode with a transparent background and sets the top padding to the system
        // status bar height, found by resource name (0 if absent). The padding is set rather than
        // added, so repeated calls do not stack it.
        mDynamicChangeEnable = true;
        mActionBarContainer.setBackgroundColor(Color.TRANSPARENT);
        View actionBarContainer = mActionBarContainer;
        int paddingLeft = actionBarContainer.getPaddingLeft();
        Context context = this.getContext();
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelOffset(resourceId);
        }

        actionBarContainer.setPadding(paddingLeft, statusBarHeight,
                mActionBarContainer.getPaddingRight(), mActionBarContainer.getPaddingBottom());
    }

    @Override
    public final void setProgress(int offset) {
        // offset / 300 is capped at 1 and scaled to an alpha over the background color. For
        // example, offset 150 gives progress 0.5 and alpha 127, and any offset of 300 or more is
        // fully opaque. With no bgColor merged, a theme must already be applied, because the
        // theme's color is read here.
        if (!mDynamicChangeEnable) {
            return;
        }
        int bgColor = mFinalOption.bgColor;
        if (bgColor == Integer.MIN_VALUE) {
            bgColor = mCurrentTheme.getBackgroundColor();
        }

        float progress = Math.min(1.0F, (float)offset / 300);
        int alpha = (int)(255F * progress);
        actionBarAlpha = alpha;
        int redColor = Color.red(bgColor);
        int greenColor = Color.green(bgColor);
        int blueColor = Color.blue(bgColor);
        int resultColor = Color.argb(alpha, redColor, greenColor, blueColor);
        mActionBarContainer.setBackgroundColor(resultColor);
        if (!isShowDeepTitle) {
            mTitleView.setAlpha(progress);
            mSubTitleView.setAlpha(progress);
        }
    }

    /**
     * Ends batching for good and draws the whole merged option. The merge step is skipped because
     * the option passed is mFinalOption itself.
     */
    public final void flushBatch() {
        mBatching = false;
        applyOption(mWacWebViewContext, mFinalOption);
    }

    public final void setTitleText(CharSequence sequence, boolean multiTitle) {
        // Text that is "blank.html", is empty, or is not a String (for example styled text) is
        // ignored, and so is any call before the title views exist.
        if (!TextUtils.equals("blank.html", sequence)
                && !TextUtils.isEmpty(sequence) && sequence instanceof String
                && mTitleView != null && mSubTitleView != null) {
            String title = (String) sequence;
            String[] parts = title.split("-");
            // Only the first two "-" parts are used: "A-B-C" shows A at 16 and B at 13. Without
            // multiTitle, or with no "-", the whole trimmed text shows at 18 and the subtitle is
            // hidden.
            if (multiTitle && parts.length >= 2) {
                mTitleView.setTextSize(16);
                mSubTitleView.setTextSize(13);
                mTitleView.setText(parts[0].trim());
                mSubTitleView.setText(parts[1].trim());
                mSubTitleView.setVisibility(VISIBLE);
            } else {
                mTitleView.setTextSize(18);
                mTitleView.setText(title.trim());
                mSubTitleView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        setTitleInternal(title, true);
    }

    /**
     * A pinned title always wins. Otherwise, text that fully matches Patterns.WEB_URL is dropped,
     * so an address reported as a page title does not replace the current title.
     */
    public void setTitleInternal(CharSequence title, boolean multiTitle) {
        if (mMaintainTitle != null) {
            setTitleText(mMaintainTitle, multiTitle);
        } else if (title != null && !Patterns.WEB_URL.matcher(title).matches()) {
            setTitleText(title, multiTitle);
        }

    }

    /**
     * Passing null clears the pin without changing the text on screen, because setTitle ignores a
     * null title.
     */
    public void setMaintainTitle(String maintainTitle) {
        mMaintainTitle = maintainTitle;
        setTitle(maintainTitle);
    }

    @Override
    public void setWebViewContext(WebViewState webViewContext) {
        mWacWebViewContext = webViewContext;
    }

    /**
     * Mask colors are applied across the given bar, but text colors only within this bar's web
     * button container.
     */
    public final void setIconColors(NavBarImpl navBar, int color) {
        setMaskColorRecursive(navBar, color);
        setTextColorRecursive((ViewGroup)findViewById(R.id.wv_web_btn_container), color);
    }

    /**
     * Walks depth-first through every descendant, so icons nested inside containers are tinted
     * too.
     */
    public static void setMaskColorRecursive(ViewGroup group, int color) {
        for (int i = 0; i < group.getChildCount(); ++i) {
            View child = group.getChildAt(i);
            if (child instanceof ColorMaskImageView) {
                ((ColorMaskImageView)child).setMaskColor(color);
            }

            if (child instanceof ViewGroup) {
                setMaskColorRecursive((ViewGroup)child, color);
            }
        }

    }

    public static void setTextColorRecursive(ViewGroup group, int color) {
        for (int i = 0; i < group.getChildCount(); ++i) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView)child).setTextColor(color);
            }

            if (child instanceof ViewGroup) {
                setTextColorRecursive((ViewGroup)child, color);
            }
        }

    }

    /**
     * Used for the title container when a theme is applied, and for the whole bar when iconColor
     * is drawn.
     */
    public static void applyTextColorRecursive(ViewGroup group, int color) {
        for (int i = 0; i < group.getChildCount(); ++i) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView)child).setTextColor(color);
            }

            if (child instanceof ViewGroup) {
                applyTextColorRecursive((ViewGroup)child, color);
            }
        }

    }

    /**
     * Mode 1 clears the light-status-bar flag and any other value sets it. This works only on API
     * 23 and up, and only when the context itself is an Activity; unlike getActivity, wrapped
     * contexts are not unwrapped.
     */
    public final void setStatusBarDark(int mode) {
        if (this.getContext() instanceof Activity) {
            Activity activity = (Activity)this.getContext();
            mode = mode == 1 ? 1 : 0;
            Window window = activity.getWindow();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 8192 is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; mode 1 clears it
                int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
                if (mode != 0) {
                    systemUiVisibility &= ~8192;
                } else {
                    systemUiVisibility |= 8192;
                }

                window.getDecorView().setSystemUiVisibility(systemUiVisibility);
            }
        }

    }

    public final void setActionBarColor(int color) {
        // Skipped in dynamic mode so theme colors do not overwrite the scroll-driven transparency.
        // A color of 0 paints the bar but leaves the window untouched.
        if (mDynamicChangeEnable) {
            return;
        }

        mActionBarContainer.setBackgroundColor(color);
        if (mImmersiveEffectEnable && getContext() instanceof Activity && color != 0) {
            Activity activity = (Activity)getContext();
            // Splits color into its red, green and blue channels and packs them back into
            // newColor. The float round trip with +0.5 keeps each value; for example, 51 becomes
            // 51.5 and truncates back to 51.
            double red = (float)(color >> 16 & 255) * 1.0F;
            double green = (float)(color >> 8 & 255) * 1.0F;
            double blue = (float)(color & 255) * 1.0F;
            int newColor = (int)(red + 0.5D) << 16 | -16777216 | (int)(green + 0.5D) << 8 | (int)(blue + 0.5D);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.clearFlags(67108864);
                window.addFlags(Integer.MIN_VALUE);
                window.setStatusBarColor(newColor);
                // Resetting the system UI flags to 0 also clears any light-status-bar flag, which
                // is why callers apply the status-bar mode afterwards.
                window.getDecorView().setSystemUiVisibility(0);
                ViewGroup contentView = (ViewGroup)window.findViewById(android.R.id.content);
                // The first content child stops fitting system windows and asks for insets again,
                // so the layout is redone without the status-bar inset.
                View mChildView = contentView.getChildAt(0);
                if (mChildView != null) {
                    mChildView.setFitsSystemWindows(false);
                    ViewCompat.requestApplyInsets(mChildView);
                }
            }
        }

    }

    private int getWebTextBtnRes() {
        return R.layout.webv_web_text_btn;
    }

    private int getWebImageBtnRes() {
        return R.layout.webv_web_image_btn;
    }

    /**
     * The unchecked cast lets any Throwable, checked or not, pass through without being declared.
     * The RuntimeException return type lets callers write "throw rethrow(t)" so the compiler sees
     * the method end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * If the close action returns true, the click is consumed; otherwise the activity found by
     * unwrapping the context is finished. A null result from call fails when unboxed, and that
     * error is rethrown unchanged. Click tracking runs only if no exception was thrown.
     */
    public static void onCloseClick(NavBarImpl impl, View original) {
        try {
            Callable closeAction = impl.mCloseAction;
            if (closeAction == null || !(Boolean) closeAction.call()) {
                Activity activity = getActivity(impl.getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(original);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static {
        // The value is assigned in a static initializer, so it is not a compile-time constant;
        // other classes read it at run time instead of inlining it.
        DEFAULT_MODE = 0;
    }

    public static final int DEFAULT_MODE;
}
