/*
 * Dialog with two layouts, chosen by the constructor and recorded in mode. Mode 0 is full screen:
 * show fills a list of title and content rows from an ItemsViewModel, or shows a network-error
 * panel when there are no items. Mode 1 inflates a fixed layout whose content TextView scrolls
 * within half the screen height. In that mode show displays the dialog unchanged. The four view
 * fields hold different things in each mode, so each cast in show holds only for its own mode.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.finance.sdk.home.R;

public final class ProfitIntroDialog extends Dialog {
    public final int mode;
    /**
     * In mode 0 this is the ItemsViewModel, while info2Container is the scroll view,
     * networkErrorView the error panel and info1Container the row list. In mode 1 it is the
     * content TextView, and those fields hold the OK button, the cancel button and another
     * TextView.
     */
    public final Object introData;
    public final View networkErrorView;
    public final View info2Container;
    public final View info1Container;
    public ProfitIntroDialog(final Context context, final ItemsViewModel e) {
        super(context, R.style.sdk_finance_asset_dialog_fullscreen);
        this.mode = 0;
        if (this.getWindow() != null) {
            this.getWindow().addFlags(67108864);
        }
        this.setContentView((View)(LinearLayout)LayoutInflater.from(context).inflate(R.layout.sdk_finance_asset_profit_intro, (ViewGroup)null));
        this.info2Container = (ScrollView)this.findViewById(R.id.scrollView);
        this.networkErrorView = (RelativeLayout)this.findViewById(R.id.rlNetworkError);
        this.info1Container = (LinearLayout)this.findViewById(R.id.llInfo);
        this.introData = e;
    }

    public ProfitIntroDialog(final Context context) {
        super(context, 2131886332);
        this.mode = 1;
        this.setContentView(2131493246);
        this.info2Container = this.findViewById(R.id.btnOk);
        this.networkErrorView = this.findViewById(R.id.btnCancel);
        this.info1Container = (TextView)this.findViewById(2131297449);
        this.introData = (TextView)this.findViewById(R.id.tvContent);
        final DisplayMetrics outMetrics = new DisplayMetrics();
        // Max height is half the display height in pixels, for example 1000 on a 2000-pixel
        // screen; the scrolling movement method lets longer text scroll inside it.
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        ((TextView)this.introData).setMaxHeight(outMetrics.heightPixels / 2);
        ((TextView)this.introData).setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    public void show() {
        switch (this.mode) {
            case 0: {
                final RelativeLayout relativeLayout = (RelativeLayout)this.networkErrorView;
                final ScrollView scrollView = (ScrollView)this.info2Container;
                final ItemsViewModel itemsViewModel = (ItemsViewModel)this.introData;
                // A null model, a null list or an empty list shows the error panel instead of the
                // list.
                if (itemsViewModel != null && itemsViewModel.items != null && itemsViewModel.items.size() != 0) {
                    ((View)scrollView).setVisibility(View.VISIBLE);
                    relativeLayout.setVisibility(View.GONE);
                    final LinearLayout linearLayout = (LinearLayout)this.info1Container;
                    // Rows are rebuilt on every show, so earlier rows are cleared first.
                    linearLayout.removeAllViews();
                    // Position of the last content-only entry. Starting at -2 keeps index == i - 1
                    // false for the first entry, where i - 1 is -1.
                    int index = -2;
                    for (int i = 0; i < itemsViewModel.items.size(); ++i) {
                        final AssetIconItem assetIconItem = (AssetIconItem)itemsViewModel.items.get(i);
                        final String title = assetIconItem.title;
                        final String content = assetIconItem.content;
                        final LinearLayout linearLayout2 = (LinearLayout)LayoutInflater.from(this.getContext()).inflate(R.layout.sdk_finance_asset_info_title, (ViewGroup)linearLayout, false);
                        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)linearLayout2.getLayoutParams();
                        // Title rows get a size20 top margin; the content rows inflated below get
                        // size12.
                        layoutParams.setMargins(layoutParams.leftMargin, this.getContext().getResources().getDimensionPixelOffset(R.dimen.fin_sdk_size20), layoutParams.rightMargin, layoutParams.bottomMargin);
                        linearLayout2.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
                        ((TextView)linearLayout2.findViewById(R.id.tvInfoTitle)).setText((CharSequence)title);
                        final LinearLayout linearLayout3 = (LinearLayout)LayoutInflater.from(this.getContext()).inflate(R.layout.sdk_finance_asset_info_content, (ViewGroup)linearLayout, false);
                        final LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)linearLayout3.getLayoutParams();
                        layoutParams2.setMargins(layoutParams2.leftMargin, this.getContext().getResources().getDimensionPixelOffset(R.dimen.fin_sdk_size12), layoutParams2.rightMargin, layoutParams2.bottomMargin);
                        linearLayout3.setLayoutParams((ViewGroup.LayoutParams)layoutParams2);
                        ((TextView)linearLayout3.findViewById(R.id.tvInfoContent)).setText((CharSequence)content);
                        final LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams)linearLayout3.getLayoutParams();
                        // Title and content both set: the title row, then content with its size12
                        // margin. Title only: just the title row. Content only: the margin becomes
                        // size4 after a content-only entry, size20 elsewhere, and stays size12 on
                        // the first entry. Both empty: no row. Entries (T, C), (empty, C2),
                        // (empty, C3) give rows T, C, C2 at size20 and C3 at size4.
                        if (!TextUtils.isEmpty((CharSequence)title) && !TextUtils.isEmpty((CharSequence)content)) {
                            ((ViewGroup)linearLayout).addView((View)linearLayout2);
                            ((ViewGroup)linearLayout).addView((View)linearLayout3);
                        }
                        else if (!TextUtils.isEmpty((CharSequence)title) && TextUtils.isEmpty((CharSequence)content)) {
                            ((ViewGroup)linearLayout).addView((View)linearLayout2);
                        }
                        else if (TextUtils.isEmpty((CharSequence)title) && !TextUtils.isEmpty((CharSequence)content)) {
                            // content directly after another title-less entry sits closer to it
                            if (index == i - 1) {
                                layoutParams3.setMargins(layoutParams3.leftMargin, this.getContext().getResources().getDimensionPixelOffset(R.dimen.fin_sdk_size4), layoutParams3.rightMargin, layoutParams3.bottomMargin);
                            }
                            else if (i > 0) {
                                layoutParams3.setMargins(layoutParams3.leftMargin, this.getContext().getResources().getDimensionPixelOffset(R.dimen.fin_sdk_size20), layoutParams3.rightMargin, layoutParams3.bottomMargin);
                            }
                            linearLayout3.setLayoutParams((ViewGroup.LayoutParams)layoutParams3);
                            ((ViewGroup)linearLayout).addView((View)linearLayout3);
                            // Set only on the content-only branch, so a titled entry in between
                            // breaks the size4 spacing run.
                            index = i;
                        }
                    }
                }
                else {
                    ((View)scrollView).setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.VISIBLE);
                }
                // The close listener is attached on each mode 0 show; mode 1 sets no button
                // listener here.
                this.findViewById(R.id.iVClose).setOnClickListener((View.OnClickListener)new DialogClickListener(this, 5));
                super.show();
                break;
            }
            default: {
                super.show();
                break;
            }
        }
    }
}
