/*
 * Total-assets header built on FpBaseView. It looks up extra child views, routes their clicks to
 * listeners the host sets later, and binds an FpItemBean with visibility and gravity rules for its
 * two secondary values. On the first bind only, the main amount counts up from zero over two
 * seconds. showHiddenAmounts and showAmounts switch the shown values between masked and plain
 * forms, and playEntryAnimation runs one animation over five child views at once.
 */
package com.jalvotra.financessdk.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.view.ViewPropertyAnimatorCompatSet;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.utils.ViewUtils;
import com.sdk.finances.http.model.FpItemBean;
import com.jalvotra.financessdk.utils.StrongUtils;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class AssetsSdkHeaderView extends FpBaseView {
    private ImageView headBgImageView;
    private ImageView infoIcon;
    private ImageView hideAccountIcon;
    private TextView totalAssetsLabel;
    private TextView transactionRecordView;
    private View contentView;

    private View divider;

    private View bottomArea;
    private View labelArea;

    private ValueAnimator animator;
    /**
     * Cleared after the first bindData, so later binds set the text without the count-up.
     */
    private boolean firstBind = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fin_sdk_assets_parallax_sdk_header;
    }

    public AssetsSdkHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AssetsSdkHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AssetsSdkHeaderView(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected void initContentViews() {
        super.initContentViews();
        divider = findViewById(R.id.headViewDivider);
        bottomArea = findViewById(R.id.llBottomArea);
        labelArea = findViewById(R.id.llAssetsLabelArea);
        contentView = findViewById(R.id.llContent);
        headBgImageView = (ImageView) findViewById(R.id.ivHeaderBg);
        infoIcon = (ImageView) findViewById(R.id.ivAssetsInfo);
        hideAccountIcon = (ImageView) findViewById(R.id.ivHideAccount);
        transactionRecordView = (TextView) findViewById(R.id.tvTransactionRecord);
        // Each wrapper reads its listener field at click time, so the setters may be called before
        // or after this method. A null field makes the click do nothing.
        infoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (helpInfoClickListener != null) {
                    helpInfoClickListener.onClick(v);
                }
            }
        });
        hideAccountIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hideMoneyClickListener != null) {
                    hideMoneyClickListener.onClick(v);
                }
            }
        });
        transactionRecordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (transactionRecordClickListener != null) {
                    transactionRecordClickListener.onClick(v);
                }
            }
        });
        // The tag2 and text2 views both forward to the same assets listener. Each also records its
        // own action, once by numeric id and once by name.
        getTag2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyAssetsClick(v);
                JalvotraFundEnv.getActionRecord().recordById(5957);
                JalvotraFundEnv.getActionRecord().recordByName("client_position_click_last_day_profits");
            }
        });
        getTextView2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyAssetsClick(v);
                JalvotraFundEnv.getActionRecord().recordById(5958);
                JalvotraFundEnv.getActionRecord().recordByName("client_position_click_total_profits");
            }
        });
        totalAssetsLabel = (TextView) findViewById(R.id.tvTotalAssetsLabel);
    }

    private void notifyAssetsClick(View v) {
        if (assetsClickListener != null) {
            assetsClickListener.onClick(v);
        }
    }

    /**
     * A zero or negative scale is ignored and the previous scale stays.
     */
    public void setHeadBgScale(float scale) {
        if (scale > 0) {
            headBgImageView.setScaleX(scale);
            headBgImageView.setScaleY(scale);
        }
    }

    public ImageView getHeadBgImageView() {
        return headBgImageView;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Holds the last bean passed to bindData, showHiddenAmounts or showAmounts.
     */
    private FpItemBean fpItem;

    /**
     * The eye icon switches even when bean is null; only a non-null bean changes the texts. text1
     * gets a five-star mask, text2 and tag2 get four, and text3 turns INVISIBLE so the layout
     * keeps its space.
     */
    public void showHiddenAmounts(FpItemBean bean) {
        hideAccountIcon.setImageResource(R.drawable.fin_sdk_eye_close);
        if (bean != null) {
            fpItem = bean;
            setText1(maskText(getText1Value(fpItem), "* * * * *"));
            setText2(maskText(getText2Value(fpItem), "* * * *"));
            setTag2(maskText(getTag2Value(fpItem), "* * * *"));
            if (getTextView3() != null) {
                getTextView3().setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Puts back the unmasked values. text3 is shown again only when its value is non-empty;
     * otherwise it keeps its current visibility.
     */
    public void showAmounts(FpItemBean bean) {
        hideAccountIcon.setImageResource(R.drawable.fin_sdk_eye_open);
        if (bean != null) {
            fpItem = bean;
            setText1(getText1Value(fpItem));
            setText2(getText2Value(fpItem));
            setTag2(getTag2Value(fpItem));
            if (getTextView3() != null && !TextUtils.isEmpty(getText3Value(fpItem))) {
                getTextView3().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Matches the first run of digits, dots, minus signs or '|' characters together with
     * everything after it on the same line.
     */
    Pattern amountPattern = Pattern.compile("[\\d|.-]+.*");

    // Replaces the amount part of the text with the given mask.
    private String maskText(CharSequence target, String text) {
        // Example: "Profit 12.50" becomes "Profit * * * *", because the match runs from '1' to the
        // end of the text. Null or empty input returns an empty string.
        return !TextUtils.isEmpty(target) ? target.toString().replaceAll(amountPattern.pattern(), text) : "";
    }


    View.OnClickListener hideMoneyClickListener;

    public void setOnHideMoneyButtonClickListener(View.OnClickListener clickListener) {
        this.hideMoneyClickListener = clickListener;
    }

    View.OnClickListener helpInfoClickListener;

    public void setOnAssetsHelpInfoClickListener(View.OnClickListener clickListener) {
        this.helpInfoClickListener = clickListener;
    }

    private View.OnClickListener assetsClickListener;

    public void setOnAssetsClickListener(View.OnClickListener clickListener) {
        this.assetsClickListener = clickListener;
    }

    View.OnClickListener transactionRecordClickListener;

    public void setOnTransactionRecordClickListener(View.OnClickListener clickListener) {
        this.transactionRecordClickListener = clickListener;
    }

    /**
     * hasHeader1 follows tag2's value and hasHeader2 follows text2's. The divider shows only when
     * both are present, and a value shown alone is centred. Example: tag2 "1.20" with text2 empty
     * hides text2 and the divider and centres tag2; with both present, both are left-aligned.
     */
    @Override
    protected void bindData(FpItemBean bean) {
        super.bindData(bean);
        fpItem = bean;
        boolean hasHeader1 = !TextUtils.isEmpty(getTag2Value(bean));
        boolean hasHeader2 = !TextUtils.isEmpty(getText2Value(bean));
        boolean showDivider = hasHeader1 && hasHeader2;
        setViewVisible(getTag2(), hasHeader1);
        setViewVisible(getTextView2(), hasHeader2);
        setViewVisible(divider, showDivider);
        if (!showDivider && hasHeader1) {
            getTag2().setGravity(Gravity.CENTER);
        } else {
            getTag2().setGravity(Gravity.LEFT);
        }
        if (!showDivider && hasHeader2) {
            getTextView2().setGravity(Gravity.CENTER);
        } else {
            getTextView2().setGravity(Gravity.LEFT);
        }

        // An empty text3 becomes INVISIBLE rather than GONE, so it keeps its space.
        if (!TextUtils.isEmpty(getText3Value(bean))) {
            setViewVisible(getTextView3(), true);
        } else {
            getTextView3().setVisibility(View.INVISIBLE);
        }
        if (firstBind) {
            // Animates bean.getText1() directly rather than getText1Value, so the count-up works
            // from the raw value.
            animateText(getTextView1(), bean.getText1());
            firstBind = false;
        }
    }

    /**
     * Parses the text to a double, using 0 when parsing fails, and each frame shows fraction times
     * amount with two decimals. Example: text "1234.5" at fraction 0.5 shows "617.25". When the
     * animator ends, the original string replaces the formatted number, so the bean's own
     * formatting is what finally stays.
     */
    private void animateText(final TextView textView, final String text) {
        // Stops any earlier count-up so two animators never write to the same view.
        cancelAnimation();
        final double amount = StrongUtils.parseDouble(text, 0D);
        final DecimalFormat decimalFormat = new DecimalFormat("0.00");
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is read back through its string; if parsing fails the
                // fallback is 1, which shows the full amount.
                final float v = StrongUtils.parseFloat(animation.getAnimatedValue().toString(), Float.valueOf(1f));
                textView.setText(decimalFormat.format(v * amount));
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                textView.setText(text);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                textView.setText(text);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.setDuration(2000);
        animator.start();
    }

    /**
     * Listeners are removed before cancel(), so a cancelled count-up does not run
     * onAnimationCancel and the view keeps the text of the last frame.
     */
    public void cancelAnimation() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    /**
     * Each of the five views gets an animator from ViewUtils.createAnimator with 1f and 400, and
     * the set starts them together.
     */
    public void playEntryAnimation() {
        ViewPropertyAnimatorCompatSet set = new ViewPropertyAnimatorCompatSet();
        set.play(ViewUtils.createAnimator(labelArea, 1f, 400));
        set.play(ViewUtils.createAnimator(getTextView1(), 1f, 400));
        set.play(ViewUtils.createAnimator(getTextView2(), 1f, 400));
        set.play(ViewUtils.createAnimator(getTextView3(), 1f, 400));
        set.play(ViewUtils.createAnimator(bottomArea, 1f, 400));
        set.start();
    }


    /**
     * A null view is ignored, and hiding uses GONE.
     */
    private void setViewVisible(View view, boolean show) {
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
