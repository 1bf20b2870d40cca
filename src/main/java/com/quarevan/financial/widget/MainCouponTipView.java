/*
 * Shows a coupon tip banner on the main screen, inflated from a layout with an icon, text, an
 * action button and a close view. deleteCoupon hides the banner. When a coupon listener is set, it
 * also sends one delete request built from FinanceUtils.baseUrl and then clears the listener, so
 * later calls only hide.
 */
package com.quarevan.financial.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.finance.sdk.home.R;
import com.quarevan.financial.activity.MainActivity;
import com.quarevan.financial.net.bean.coupon.DelCouponBean;

import rx.schedulers.Schedulers;

import unnamed.ServiceActionRouter;
import unnamed.FinanceUtils;
import unnamed.ErrorHandler;
import unnamed.ClickDispatcher;
import unnamed.AgreementRequestCache;
import unnamed.RequestUtils;
import unnamed.Schedulers2;

/**
 * 主框架页面的红包提示
 */
public class MainCouponTipView extends FrameLayout {
    public static final int DEFAULT_STATE = 0;
    public final TextView contentText;
    public final ImageView iconView;
    public final com.lanrovan.android.financelib.widget.SelectorBtn actionButton;
    public final ImageView closeView;
    public ServiceActionRouter couponListener;
    public boolean visibleFlag;
    public boolean pending;

    public MainCouponTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.home_view_main_icon, this);
        iconView = (ImageView) findViewById(R.id.tip_icon);
        contentText = (TextView) findViewById(R.id.content);
        actionButton = (com.lanrovan.android.financelib.widget.SelectorBtn) findViewById(R.id.button);
        closeView = (ImageView) findViewById(R.id.close);
        closeView.setOnClickListener(new ClickDispatcher(this, 8));
    }

    public final void deleteCoupon() {
        // Hiding comes first, so the banner disappears without waiting for the request.
        hide();
        if (couponListener != null) {
            String[] tabTags = MainActivity.tabTags;
            SparseArray beanCache = AgreementRequestCache.beanCache;
            // The request runs on the io scheduler, and its result or error is delivered on the
            // Schedulers2.mainThread() scheduler to the two ErrorHandler instances. The view does
            // not wait for it.
            RequestUtils.sendRequest(DelCouponBean.class, FinanceUtils.baseUrl.concat("/finance/operate/delCoupon.do")).subscribeOn(Schedulers.io()).observeOn(Schedulers2.mainThread())
                    .subscribe(new ErrorHandler(3), new ErrorHandler(4));
            // Clearing the listener stops a second call from sending the request again.
            couponListener = null;
        }
        visibleFlag = false;
    }

    public final void hide() {
        // GONE rather than INVISIBLE, so the banner stops taking layout space.
        setVisibility(GONE);
    }
}
