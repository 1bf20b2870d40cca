/*
 * Shows the product selection area as a vertical stack of InvestTitleListGroupView groups. It
 * binds the collect buttons, header icon and labels, and interest rate of each product row.
 * collectStates is the shared record of which fund codes are collected:
 * InvestmentFrag.applyCollectStates fills it, invokeBindCollectButtons and
 * notifyUpdateItemCollectStateUI read it. updateCollect sends add or delete collect requests
 * through InvestApi. It only works after setCollectListener has been given the MultiActionHandler
 * built in InvestmentFrag.
 */
package com.mellebex.module.investment.view;

import com.mellebex.R;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mellebex.model.Product;
import com.mellebex.module.investment.InvestmentFrag;
import com.mellebex.net.InvestApi;
import com.mellebex.net.dto.CollectOperateReq;
import com.mellebex.skyline.bean.FinanceWcbAppFinancialProductAddChoice;
import com.lanrovan.android.financelib.widget.DoubleTextView;
import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;
import com.lanrovan.android.financelib.widget.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiFactory2;
import unnamed.AppContext;
import unnamed.BannerReporter;
import unnamed.ButtonClickListener;
import unnamed.CollectListener;
import unnamed.ComponentHolder;
import unnamed.ImageFontUtils;
import unnamed.ImageLayoutParams;
import unnamed.ImageLoader2;
import unnamed.LoginState;
import unnamed.MultiActionHandler;
import unnamed.ParseUtils;
import unnamed.RateFormatter;
import unnamed.SuccessCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InvestProductSelectionWidget extends LinearLayoutCompat {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Maps a code to its collected flag. It is read with Product.getFundCode(), so the codes
     * written in must be fund codes for a row to show as collected.
     */
    public final HashMap<String, Boolean> collectStates = new HashMap<>(20);
    /**
     * Read once when the widget is constructed.
     */
    public String currentUserId = ((ParseUtils) AppContext.getInstance().getParseUtils()).getAppKey();
    public CollectListener collectListener;

    public InvestProductSelectionWidget(Context context) {
        this(context, null);
    }

    public InvestProductSelectionWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InvestProductSelectionWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayoutCompat.VERTICAL);
    }

    public void setCollectListener(CollectListener collectListener) {
        this.collectListener = collectListener;
    }

    /**
     * Returns only the children that are InvestTitleListGroupView, in layout order; any other
     * child is left out.
     */
    public View[] getItemViews() {
        int length = getChildCount();
        ArrayList<View> arrayList = new ArrayList<>(length);

        for (int index = 0; index < length; ++index) {
            View view = getChildAt(index);
            if (view instanceof InvestTitleListGroupView) {
                arrayList.add(view);
            }
        }

        return arrayList.toArray(new View[arrayList.size()]);
    }

    /**
     * Static entry point that forwards to the private instance method.
     */
    public static void bindCollectButtons(InvestProductSelectionWidget widget, BaseViewHolder helper, int groupId, int productId, Product product) {
        widget.invokeBindCollectButtons(helper, groupId, productId, product);
    }

    private void invokeBindCollectButtons(BaseViewHolder helper, int groupId, int productId, Product product) {
        final boolean loggedIn = InvestProductSelectionWidget.isLoggedIn();
        Boolean storedState = collectStates.get(product.getFundCode());
        Boolean collected = Boolean.TRUE;
        // The reference comparison with Boolean.TRUE makes a missing fund code, which gives null,
        // count as not collected.
        boolean isCollected = collected == storedState;
        int goneAdd = 0;
        int goneDel = 8;
        // Visibility values: 0 is VISIBLE and 8 is GONE. When logged out, or when logged in but
        // not collected, the add button is shown and the delete button hidden; only a logged-in,
        // collected product shows delete instead of add.
        if (loggedIn && isCollected) {
            goneAdd = 8;
        }

        if (loggedIn && isCollected) {
            goneDel = 0;
        }

        helper.setVisible(R.id.btn_add_collect, goneAdd);
        helper.setVisible(R.id.btn_del_collect, goneDel);
        // Both listeners are set on every bind, so a reused row always carries the current group,
        // position and product.
        helper.setOnClickListener(R.id.btn_add_collect, new ButtonClickListener(this, groupId, productId, product, 0));
        helper.setOnClickListener(R.id.btn_del_collect, new ButtonClickListener(this, groupId, productId, product, 1));
    }

    /**
     * The result comes only from LoginState.FeatureToggle.isEnabled().
     */
    public static boolean isLoggedIn() {
        AppContext appContext = AppContext.getInstance();
        appContext.getParseUtils();
        return LoginState.FeatureToggle.isEnabled();
    }

    public static void bindHeaderTags(InvestProductSelectionWidget widget, BaseViewHolder helper, Product product) {
        widget.invokeBindHeaderTags(helper, product);
    }

    private void invokeBindHeaderTags(BaseViewHolder helper, Product product) {
        ViewGroup linearLayout = (ViewGroup) helper.getView(R.id.ll_header);
        Product.Icon icon;
        if (linearLayout != null) {
            // Views added by an earlier bind carry a tag and are removed before the header is
            // filled again.
            for (int i = linearLayout.getChildCount() - 1; i >= 0; i--) {
                if (linearLayout.getChildAt(i).getTag(R.id.ll_header) != null) {
                    linearLayout.removeViewAt(i);
                }
            }
            icon = product.getIcon();
            // An icon is added only when the product has one with a non-empty URL.
            if (icon != null && !TextUtils.isEmpty(icon.getUrl())) {
                ImageView iconView = new ImageView(getContext());
                // The icon is 15 dp high with a 4 dp end margin; adjustViewBounds lets its width
                // follow the image's aspect ratio.
                ViewGroup.MarginLayoutParams lp = new ImageLayoutParams(ImageLayoutParams.WRAP_CONTENT, ImageFontUtils.dpToPx(15.0F));
                lp.setMarginEnd(ImageFontUtils.dpToPx(4.0F));
                iconView.setLayoutParams(lp);
                iconView.setAdjustViewBounds(true);
                iconView.setTag(R.id.ll_header, Boolean.TRUE);
                linearLayout.addView(iconView);
                ImageLoader2.load(getContext(), icon.getUrl(), iconView);
            }

            List<Product.Label> labelList = product.getLabel();
            if (labelList != null) {
                if (!labelList.isEmpty()) {
                    for (Product.Label tag : labelList) {
                        String text = tag.getText();
                        // Only space characters are stripped for this test, so a label of "  " is
                        // skipped but one with text is shown as given.
                        if (text != null && !TextUtils.isEmpty(text.replaceAll(" ", ""))) {
                            TextView textView = new TextView(getContext());
                            ViewGroup.MarginLayoutParams lp = new ImageLayoutParams(ImageLayoutParams.WRAP_CONTENT, ImageLayoutParams.WRAP_CONTENT);
                            lp.setMarginEnd(ImageFontUtils.dpToPx(4.0F));
                            textView.setLayoutParams(lp);
                            textView.setTag(R.id.ll_header, Boolean.TRUE);
                            linearLayout.addView(textView);
                            textView.setPadding(ImageFontUtils.dpToPx(5.0F), ImageFontUtils.dpToPx(2.0F), ImageFontUtils.dpToPx(5.0F), ImageFontUtils.dpToPx(2.0F));
                            textView.setSingleLine();
                            textView.setEllipsize(TextUtils.TruncateAt.END);
                            textView.setText(text);
                            textView.setIncludeFontPadding(false);
                            // Text and background colors come from the label's own color strings,
                            // passed to ImageFontUtils.parseColor together with Color.BLACK.
                            textView.setTextColor(ImageFontUtils.parseColor(Color.BLACK, tag.getColor()));
                            textView.setBackgroundColor(ImageFontUtils.parseColor(Color.BLACK, tag.getBgColor()));
                            // Labels use a fixed 10 dp text size and stay on one line, ending with
                            // an ellipsis when too long.
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10F);
                        }
                    }
                }
            }
        }
    }

    public static void bindInterestRate(InvestProductSelectionWidget widget, BaseViewHolder helper, Product product) {
        widget.invokeBindInterestRate(helper, product);
    }

    /**
     * A product with no rate leaves the rate views untouched. Item layouts with a DoubleTextView
     * get both the rate and its text there; otherwise each of the two separate TextViews is filled
     * only if the layout contains it.
     */
    private void invokeBindInterestRate(BaseViewHolder helper, Product product) {
        Product.Rate rate;
        TextView desc;
        rate = product.getRate();
        TextView text1;
        if (rate == null) {
            return;
        }

        DoubleTextView interestRateTextView = (DoubleTextView) helper.getView(R.id.dtv_interest_rate);
        if (interestRateTextView != null) {
            // RateFormatter receives the target TextView along with the rate.
            interestRateTextView.setOneText(RateFormatter.format(rate, interestRateTextView.getOneTextView()));
            interestRateTextView.setTwoText(rate.getText());
        } else {
            text1 = (TextView) helper.getView(R.id.tv_interest_rate);
            if (text1 != null) {
                text1.setText(RateFormatter.format(rate, text1));
            }

            desc = (TextView) helper.getView(R.id.tv_interest_rate_desc);
            if (desc != null) {
                desc.setText(rate.getText());
            }
        }
    }

    public static int getDrawableResId(InvestProductSelectionWidget widget, String name) {
        return widget.invokeGetDrawableResId(name);
    }

    /**
     * Looks up a drawable by name in the app's package; Resources.getIdentifier returns 0 when no
     * such drawable exists.
     */
    private int invokeGetDrawableResId(String name) {
        return getContext().getResources().getIdentifier(name, "drawable", getContext().getPackageName());
    }

    /**
     * Does nothing until a collect listener is set. The presenter is reached by casting the
     * listener's target to InvestmentFrag. type and pos pass through to SuccessCallback, and its
     * last argument is 0 for add and 1 for delete.
     */
    public final void updateCollect(boolean isAdd, int type, int pos, Product product) {
        if (collectListener != null) {
            if (isAdd) {
                ComponentHolder presenter = ((InvestmentFrag) ((MultiActionHandler) collectListener).target).presenter;
                String fundCode = product.getFundCode();
                // An empty fund code sends no request, but on the add path the tracking event
                // below is still sent.
                if (!TextUtils.isEmpty(fundCode)) {
                    // The request carries a one-element list with the fund code. It runs on the io
                    // scheduler, is observed on the main thread, and is tied to the fragment
                    // through bindAutoDispose.
                    com.mellebex.net.ApiFactory.createApi(InvestApi.class).addCollect(new CollectOperateReq(Collections.singletonList(fundCode)))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(((InvestmentFrag) presenter.target).bindAutoDispose())
                            .subscribe(new SuccessCallback(presenter, fundCode, type, pos, 0));
                }
                // Every add reports its choice event, even when no request was sent; pos is
                // reported as pos + 1, so the row at position 0 is sent as 1.
                Gson gson = BannerReporter.gson;
                FinanceWcbAppFinancialProductAddChoice choice = new FinanceWcbAppFinancialProductAddChoice();
                choice.setNew_name(product.getTitle());
                choice.setNew_index(pos + 1);
                choice.setLc_product_code(product.getCode());
                // Fixed group and page names are sent with every add event.
                choice.setGroup_name("\u7406\u8d22\u8d27\u67b6");
                choice.setPage_name("\u7406\u8d22");
                choice.setFund_product_code(product.getFundCode());
                BannerReporter.track("finance_wcb_app_financial_product_addchoice", choice);
            } else {
                // The delete path sends no tracking event.
                ComponentHolder presenter = ((InvestmentFrag) ((MultiActionHandler) collectListener).target).presenter;
                String fundCode = product.getFundCode();
                if (!TextUtils.isEmpty(fundCode)) {
                    com.mellebex.net.ApiFactory.createApi(InvestApi.class).delCollect(new CollectOperateReq(Collections.singletonList(fundCode)))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(((InvestmentFrag) presenter.target).bindAutoDispose())
                            .subscribe(new SuccessCallback(presenter, fundCode, type, pos, 1));
                }
            }

        }
    }

    /**
     * Only a groupIndex within 0 to getChildCount() - 1 is handled; anything else does nothing.
     * The child at that index is cast to InvestTitleListGroupView. A negative index refreshes
     * every item of the group's adapter.
     */
    public final void notifyUpdateClassCollectStateUI(int groupIndex, int index) {
        if (groupIndex < this.getChildCount() && groupIndex >= 0) {
            RecyclerView listView = ((InvestTitleListGroupView) this.getChildAt(groupIndex)).getListView();
            BaseRecyclerAdapter recyclerAdapter = (BaseRecyclerAdapter) listView.getAdapter();
            if (recyclerAdapter != null) {
                if (index < 0) {
                    for (int i = 0; i < recyclerAdapter.getItemCount(); ++i) {
                        this.notifyUpdateItemCollectStateUI(listView, i);
                    }
                } else {
                    this.notifyUpdateItemCollectStateUI(listView, index);
                }
            }

        }
    }

    /**
     * A row that is on screen has its buttons changed in place. A position with no view gets
     * notifyItemChanged, so the adapter rebinds it when it is next shown. An adapter with empty
     * data changes nothing.
     */
    public final void notifyUpdateItemCollectStateUI(RecyclerView listView, int index) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) listView.getLayoutManager();
        if (layoutManager != null) {
            BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) listView.getAdapter();
            if (adapter != null && !adapter.getData().isEmpty()) {
                View view = layoutManager.findViewByPosition(index);
                if (view == null) {
                    adapter.notifyItemChanged(index);
                } else {
                    Boolean storedState = collectStates.get(((Product) adapter.getItem(index)).getFundCode());
                    Boolean collected = Boolean.TRUE;
                    // As in binding, a missing fund code counts as not collected. This path shows
                    // the buttons from the stored state alone, without the login check made when
                    // binding.
                    boolean isCollected = collected == storedState;
                    View addButton = view.findViewById(R.id.btn_add_collect);
                    if (addButton != null) {
                        addButton.setVisibility(isCollected ? View.GONE : View.VISIBLE);
                    }

                    View delButton = view.findViewById(R.id.btn_del_collect);
                    if (delButton != null) {
                        delButton.setVisibility(isCollected ? View.VISIBLE : View.GONE);
                    }
                }
            }
        }
    }
}
