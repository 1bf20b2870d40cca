package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.quarevan.financial.activity.MainActivity;
import com.quarevan.financial.data.bean.TransferInfo;
import com.quarevan.financial.data.entity.FirstBuyBean;
import com.quarevan.financial.widget.MainCouponTipView;

import java.util.List;

/**
 * The main screen's tips. kind 0: the first-buy offer ("home_buy_pop") as the bottom bubble; while
 * it shows, the coupon tip waits (closing it, TaggedCallback.onDismiss, brings it back). kind 1: the unread-coupon
 * tip (shown on the home tab). kind 2: the pending remittances as the bottom bubble.
 */
public final class MainResultAction implements rx.functions.Action1 {
    public final MainActivity activity;
    public final int kind;

    public MainResultAction(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void call(Object value) {
        MainActivity main = this.activity;
        switch (kind) {
            case 0: {
                main.firstBuyChecked = true;
                List list = (List) value;
                FirstBuyBean bean = list == null || list.isEmpty() ? null : (FirstBuyBean) list.get(0);
                if (bean != null && !TextUtils.isEmpty(bean.getAnnonceTitle())) {
                    main.noticeClosed = false;
                    main.bubbleTip.showTip(1, bean.getAnnonceTitle(), new TaggedCallback(3, main, bean));
                }
                return;
            }
            case 1: {
                CouponInfo info = (CouponInfo) value;
                MainCouponTipView tip = main.couponTip;
                tip.contentText.setText(info.text);
                String url = info.url;
                tip.actionButton.setOnClickListener(v -> new UrlDispatchTask(main.activity, url, 0).openUrl());
                tip.couponListener = new ServiceActionRouter(info, 0);
                tip.pending = true;
                tip.visibleFlag = main.noticeClosed && main.currentTab == 1;
                tip.setVisibility(tip.visibleFlag ? View.VISIBLE : View.GONE);
                return;
            }
            default: {
                main.transferChecked = true;
                TransferInfo info = (TransferInfo) value;
                if (info != null && !TextUtils.isEmpty(info.shortText)) {
                    main.bubbleTip.showTip(2, info.shortText, null);
                }
            }
        }
    }
}
