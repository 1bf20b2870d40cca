/*
 * Shows one fund product per banner page and lets the user add or remove it from their collection.
 * createView inflates the page and caches its child views, and onBind fills them from a Product.
 * Add and remove clicks check login, then go to the OnCollectOperateListener given at
 * construction. Content clicks open the product URL and are tracked. The collect buttons follow
 * the state map shared with the owner, keyed by fund code; this holder only reads that map, so a
 * changed state shows only on the next bind.
 */
package com.finance.sdk.home.module.home.base.view;

import androidx.constraintlayout.widget.ConstraintSet;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.finance.sdk.home.R;
import com.finance.sdk.home.model.CollectState;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.skyline.SkyLineTrack;
import com.finance.sdk.home.util.RateTextUtils;
import com.finance.sdk.home.view.mzbanner.holder.MZViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.widget.DoubleTextView;
import com.lanrovan.android.financelib.widget.ImageTextView;
import com.lanrovan.android.financelib.widget.SelectorBtn;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.FdpFeatures;
import unnamed.ImageFontUtils;
import unnamed.ImageLayoutParams;
import unnamed.ImageLoader2;
import unnamed.LoginState;
import unnamed.Router2;
import unnamed.ServiceLocator;

public class FundTaskBannerViewHolder implements MZViewHolder<Product> {
    private ConstraintLayout mItemView;
    private View mViewBg1;
    private View mViewBg2;
    private View mViewBg3;
    private ConstraintLayout mContentContainer;
    private CircleImageView mHeadImg;
    private TextView mPoint;
    private TextView mTvProductName;
    private ImageTextView mBtnAddCollect;
    private View mBtnDelCollect;
    private LinearLayoutCompat mLlTags;
    private DoubleTextView mRateInfo;
    private SelectorBtn mBtnBuy;

    private Product mProduct;
    private Context mContext;
    /**
     * May be null; addCollect and delCollect then do nothing beyond tracking.
     */
    private final OnCollectOperateListener mCollectListener;
    /**
     * Owned and filled by the caller; it must not be null, because showCollectState calls get on
     * it.
     */
    private final Map<String, CollectState> mCollectStates;

    public FundTaskBannerViewHolder(final OnCollectOperateListener collectListener,
                                    final Map<String, CollectState> collectStates) {
        mCollectListener = collectListener;
        mCollectStates = collectStates;
    }

    @Override
    public View createView(Context context) {
        // Kept so the click handlers can send a login request, since they get no context of their
        // own.
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.home_banner_item_fund_task, null);
        mItemView = view.findViewById(R.id.item_view);
        mViewBg1 = view.findViewById(R.id.view_bg1);
        mViewBg2 = view.findViewById(R.id.view_bg2);
        mViewBg3 = view.findViewById(R.id.view_bg3);
        mContentContainer = view.findViewById(R.id.content_container);
        mHeadImg = view.findViewById(R.id.head_img);
        mPoint = view.findViewById(R.id.point);
        mTvProductName = view.findViewById(R.id.tv_product_name);
        mBtnAddCollect = view.findViewById(R.id.btn_add_collect);
        mBtnDelCollect = view.findViewById(R.id.btn_del_collect);
        mLlTags = view.findViewById(R.id.ll_tags);
        mRateInfo = view.findViewById(R.id.rate_info);
        mBtnBuy = view.findViewById(R.id.btn_buy);

        // The ratios are changed only when this feature flag is on. Posting makes applyLayout run
        // after createView has returned, and it clones the cached container fields set above.
        if (FdpFeatures.STANDARDIZED_AND_DISPLAY_BANNER.getValue()) {
            view.post(this::applyLayout);
        }
        return view;
    }

    @Override
    public void onBind(Context context, final int position, Product data) {
        // Stored before showCollectState runs, because that method reads it to find the fund code.
        mProduct = data;
        Product.ShowDuration showDuration = data.getShowDuration();
        // With no show duration, the selling point text and head image are left unchanged, so a
        // reused holder keeps what its last product showed.
        if (showDuration != null) {
            String marketLabel = showDuration.getMarketLabel();
            String sellingPoint = showDuration.getSellingPoint();
            mPoint.setText(Html.fromHtml(context.getString(R.string.home_placeholder_teacher_point, marketLabel, sellingPoint)));

            String headImgUrl = showDuration.getSellingPic();
            ImageLoader2.loadWithPlaceholder(headImgUrl, mHeadImg, R.drawable.home_common_ic_head_img_placeholder, R.drawable.home_common_ic_head_img_placeholder);
        }
        mTvProductName.setText(data.getTitle());
        // Holders are reused, so tags from the previous bind are cleared before new ones are
        // added.
        mLlTags.removeAllViews();
        // Counts the tag views added, with the icon counting as one, so the label loop can stop at
        // three in total.
        int count = 0;
        Product.Icon icon = data.getIcon();
        if (icon != null && !TextUtils.isEmpty(icon.getUrl())) {
            count++;
            ImageView view = new ImageView(context);
            ImageLayoutParams params = new ImageLayoutParams(ImageLayoutParams.WRAP_CONTENT, ImageFontUtils.dpToPx(15));
            params.setMarginStart(ImageFontUtils.dpToPx(2));
            view.setLayoutParams(params);
            view.setAdjustViewBounds(true);
            mLlTags.addView(view);
            ImageLoader2.load(icon.getUrl(), view);
        }

        List<Product.Label> labels = data.getLabel();
        if (labels != null && !labels.isEmpty()) {
            for (Product.Label label : labels) {
                // Caps tags at three. Without an icon, labels raise count 0→1→2→3 and the fourth
                // label breaks. With an icon, count starts at 1, so only two labels fit.
                if (count > 2) {
                    break;
                }
                String rateDesc = label.getText();
                // A null or blank label stops the whole loop, so later labels are dropped even if
                // they have text. Only spaces are stripped here, not other whitespace.
                if (rateDesc == null || TextUtils.isEmpty(rateDesc.replaceAll(" ", ""))) {
                    break;
                }
                count++;
                TextView textView = new TextView(context);
                ImageLayoutParams params = new ImageLayoutParams(ImageLayoutParams.WRAP_CONTENT, ImageLayoutParams.WRAP_CONTENT);
                params.setMarginStart(ImageFontUtils.dpToPx(2));
                textView.setLayoutParams(params);
                mLlTags.addView(textView);
                textView.setPadding(ImageFontUtils.dpToPx(5), ImageFontUtils.dpToPx(2), ImageFontUtils.dpToPx(5), ImageFontUtils.dpToPx(2));
                textView.setSingleLine();
                textView.setText(rateDesc);
                textView.setMaxLines(1);
                textView.setIncludeFontPadding(false);
                textView.setTextColor(ImageFontUtils.parseColor(Color.BLACK, label.getColor()));
                textView.setBackgroundColor(ImageFontUtils.parseColor(Color.BLACK, label.getBgColor()));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
        }

        Product.Rate rate = data.getRate();
        if (rate != null) {
            mRateInfo.setOneText(RateTextUtils.setAndGetRateText1(rate, mRateInfo.getOneTextView()));
            mRateInfo.setTwoText(rate.getText());
        }

        Product.Button button = data.getButton();
        // Only non-empty fields are applied. Empty ones leave the colours and text that the button
        // already had, which may come from an earlier bind.
        if (button != null) {
            if (!TextUtils.isEmpty(button.getBgColor())) {
                int color = ImageFontUtils.parseColor(Color.BLACK, button.getBgColor());
                // The same colour is given for both states, so the button does not change colour
                // when pressed.
                mBtnBuy.setNormalColorInt(color, color);
                mBtnBuy.setPressColorInt(color, color);
            }
            if (!TextUtils.isEmpty(button.getColor())) {
                mBtnBuy.setTextColor(ImageFontUtils.parseColor(Color.BLACK, button.getColor()));
            }
            if (!TextUtils.isEmpty(button.getText())) {
                mBtnBuy.setText(button.getText());
            }
        }

        showCollectState();

        // Listeners are set again on each bind, so they capture this bind's product and position.
        mBtnAddCollect.setOnClickListener(v -> addCollect(data, position, v));

        mBtnDelCollect.setOnClickListener(v -> delCollect(position, data, v));

        mContentContainer.setOnClickListener(v -> openProduct(context, data, position, v));
    }

    private boolean isLogged() {
        return LoginState.INSTANCE.isLoggedIn();
    }

    private void applyLayout() {
        ConstraintSet itemViewSet = new ConstraintSet();
        itemViewSet.clone(mItemView);
        // An "H," ratio makes the height follow the width, for example a 335-wide background gets
        // a height of 231.6.
        itemViewSet.getConstraint(R.id.view_bg1).layout.dimensionRatio = "H,335:231.6";
        itemViewSet.getConstraint(R.id.content_container).layout.dimensionRatio = "H,315:207.6";
        itemViewSet.applyTo(mItemView);

        ConstraintSet contentViewSet = new ConstraintSet();
        contentViewSet.clone(mContentContainer);
        contentViewSet.getConstraint(R.id.view_bg2).layout.dimensionRatio = "H,311:93.6";
        contentViewSet.getConstraint(R.id.view_bg3).layout.dimensionRatio = "H,315:109.2";
        contentViewSet.applyTo(mContentContainer);
    }

    @SensorsDataInstrumented
    private void addCollect(Product data, int position, View view) {
        // Tracked before the login check, so the add event is recorded even when the user is then
        // sent to log in.
        SkyLineTrack.trackFinanceWcbAppHomeRecommendNewUserAddChoice(data, position);
        if (!isLogged()) {
            ImageFontUtils.requestLogin(mContext, null);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Only the listener changes collection state. The buttons here switch only after the owner
        // updates the map and binds again.
        if (mCollectListener != null) {
            mCollectListener.onAdd(position, data);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void delCollect(int position, Product data, View view) {
        if (!isLogged()) {
            ImageFontUtils.requestLogin(mContext, null);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (mCollectListener != null) {
            mCollectListener.onDel(position, data);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    // Static entry point for DispatchingClickListener.
    public static void onProductClick(Context context, Product data, int position, View view) {
        openProduct(context, data, position, view);
    }

    /**
     * Static so onProductClick can reuse it without a holder instance.
     */
    private static void openProduct(Context context, final Product data, final int position, View view) {
        Router2.openUrl(context, data.getUrl());
        SkyLineTrack.trackFinanceWcbAppHomeRecommendNewUser(data, position);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showCollectState() {
        // With no product bound, falls back to showing only the add button.
        if (mProduct == null) {
            mBtnAddCollect.setVisibility(View.VISIBLE);
            mBtnDelCollect.setVisibility(View.GONE);
            return;
        }
        boolean logged = isLogged();
        CollectState state = mCollectStates.get(mProduct.getFundCode());
        // A fund with no entry in the map keeps the button visibility of whatever was bound
        // before.
        if (state == null) {
            return;
        }
        if (state.disabled()) {
            mBtnAddCollect.setVisibility(View.GONE);
            mBtnDelCollect.setVisibility(View.GONE);
            return;
        }
        // A logged-out user always sees the add button, even if the state marks the fund as
        // collected.
        boolean collect = logged && state.isCollect();
        mBtnAddCollect.setVisibility(collect ? View.GONE : View.VISIBLE);
        mBtnDelCollect.setVisibility(collect ? View.VISIBLE : View.GONE);
    }

    public interface OnCollectOperateListener {
        void onAdd(final int position, final Product data);

        void onDel(final int position, final Product data);
    }
}
