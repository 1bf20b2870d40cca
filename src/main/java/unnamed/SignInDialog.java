/*
 * Shows the personal information policy prompt. The constructor inflates the layout, finds the
 * views, records the scroll area's declared height, registers a layout listener on the container
 * and sets up first-run content. updateContent chooses between the first-run prompt, which cannot
 * be cancelled and hides the close button, and the policy-update prompt, which can be cancelled.
 * show() makes the window fill the screen and then posts an Action2 to the container.
 * adjustScrollHeight shrinks the scroll area so the content block fits, and never lets it grow
 * past its recorded height.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.finance.sdk.home.R;

/**
 * 协议弹窗
 */
public final class SignInDialog extends Dialog {
    public Boolean agreed = Boolean.FALSE;
    public final View container;
    public final TextView titleView, confirmButton;
    public final TextView contentView, headerView;
    public final ImageButton closeButton;
    public final TextView contentText;
    public DialogListener dialogListener;
    public final LinearLayout buttonLayout;
    public final ScrollView scrollView;
    public final int originalHeight;
    public String title;
    public String content;
    public final Context context;

    public SignInDialog(Context context) {
        super(context, 2131886332);

        this.context = context;
        FinanceUtils.setStatusBarLightMode(getWindow());

        setContentView(2131493154);

        titleView = findViewById(R.id.tvTitle);
        confirmButton = findViewById(R.id.tvConfirm);
        contentView = findViewById(R.id.tvContentSummary);
        headerView = findViewById(R.id.tvHeaderSubtitle);
        closeButton = findViewById(R.id.btnClose);
        contentText = findViewById(R.id.tvContent);
        container = findViewById(R.id.flPrivacyParent);
        buttonLayout = findViewById(R.id.llContentBottom);
        scrollView = findViewById(R.id.sv);
        // Read once here as the upper bound for every later adjustment of the scroll height.
        originalHeight = scrollView.getLayoutParams().height;
        // 监听布局变化
        container.addOnLayoutChangeListener(new LayoutListener(this));

        updateContent(false);
        // The index given to DialogClickListener3 tells the shared listener which view was tapped:
        // 0 confirm, 1 close, 2 title.
        confirmButton.setOnClickListener(new DialogClickListener3(this, 0));
        closeButton.setOnClickListener(new DialogClickListener3(this, 1));
        titleView.setOnClickListener(new DialogClickListener3(this, 2));
    }

    public static SignInDialog create(Context context) {
        return new SignInDialog(context);
    }

    /**
     * 按容器可用高度调整滚动区域高度
     */
    public final void adjustScrollHeight() {
        int containerHeight = container.getHeight();
        // Before the first layout the height is 0, so nothing is changed until a real size is
        // known.
        if (containerHeight <= 0) {
            return;
        }
        int dp16 = getContext().getResources().getDimensionPixelSize(2131167347);
        // For a 2000 px container with 40 px padding top and bottom and a dp16 of 48 px, the space
        // left is 2000 - 80 - 96 = 1824 px.
        int maxAvailableHeight = containerHeight - container.getPaddingTop() - container.getPaddingBottom() - dp16 * 2;
        int structureHeight = buttonLayout.getPaddingTop() + buttonLayout.getPaddingBottom();
        for (int i = 0; i < buttonLayout.getChildCount(); i++) {
            View child = buttonLayout.getChildAt(i);

            if (child.getVisibility() != View.GONE) {
                ViewGroup.LayoutParams lp = child.getLayoutParams();

                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLp = (ViewGroup.MarginLayoutParams) lp;

                    structureHeight += marginLp.topMargin + marginLp.bottomMargin;
                }
                // The scroll view's margins count toward the fixed height but its own height does
                // not, because that height is what gets computed here.
                if (child != scrollView) {
                    structureHeight += child.getMeasuredHeight();
                }
            }
        }

        int targetScrollHeight = Math.max(0, maxAvailableHeight - structureHeight);
        // With 1824 px available and 192 px of fixed content, the target is 1632 px, capped at the
        // original height; a 1000 px container would give 632 px instead.
        int finalHeight = Math.min(originalHeight, targetScrollHeight);

        // The height is written and a layout requested only when it changes, so a pass that ends
        // at the same height triggers no further layout.
        if (scrollView.getLayoutParams().height != finalHeight) {
            scrollView.getLayoutParams().height = finalHeight;
            scrollView.requestLayout();
        }
    }

    public final void setListener(DialogListener listener) {
        dialogListener = listener;
    }

    public final void setTitleText(String title) {
        this.title = title;
    }

    public final void setContentText(String content) {
        this.content = content;
    }

    public final void updateContent(boolean isUpdate) {
        SpannableString spannableString;
        if (isUpdate) {
            setCancelable(true);
            headerView.setText("个人信息保护政策更新");
            confirmButton.setText("确认并继续");
            titleView.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
            spannableString = new SpannableString("请阅读《个人信息保护政策》了解详细内容，我们将按此政策收集、使用和保护您的信息");
            // Offsets 3 to 13 cover the bracketed policy title in this text; if the text changes,
            // the offsets must move with it.
            spannableString.setSpan(new AgreementClickSpan(this, 0), 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            setCancelable(false);
            headerView.setText("个人信息保护政策提示");
            titleView.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.INVISIBLE);
            spannableString = new SpannableString("请阅读《用户注册协议》《个人信息保护政策》了解详细内容");
            // Offsets 3 to 11 cover the first bracketed title and 11 to 21 the second; each span
            // gets its own AgreementClickSpan index.
            spannableString.setSpan(new AgreementClickSpan(this, 1), 3, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AgreementClickSpan(this, 2), 11, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        contentView.setText(spannableString);
        // LinkMovementMethod is what makes the clickable spans react to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void show() {
        try {
            super.show();
            Window window = getWindow();
            if (window != null) {
                // 弹窗撑满屏幕
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            container.post(new Action2(this, 10));
        } catch (Throwable ignored) {
        }
    }
}
