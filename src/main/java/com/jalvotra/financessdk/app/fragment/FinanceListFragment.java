package com.jalvotra.financessdk.app.fragment;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.financessdk.data.DisplayItem;
import com.sdk.finances.http.model.FpClassifyBean;
import com.sdk.finances.http.model.FpItemBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Package-private so the adapter can register countdown TextViews and FinanceListFragment$1 can
 * look them up. Both sides key by the item's hashCode(). Weak references let recycled or detached
 * rows be collected.
 */
public class FinanceListFragment extends FpListFragment {

    /** 以倒计时项的hashCode为键，存放其倒计时TextView的弱引用 */
    SparseArray<WeakReference<TextView>> textViewRefs = new SparseArray<>();

    /**
     * The single countdown chain for the current list. It is replaced whenever a new list needs a
     * countdown.
     */
    private Subscription countDownSubscription;

    @Override
    protected ArrayList<DisplayItem> onConvertRawDataToDisplayItems(ArrayList<FpClassifyBean> fpClassifyList) {
        ArrayList<DisplayItem> objects = new ArrayList<>();
        boolean needCountDown = false;

        for (FpClassifyBean parent : fpClassifyList) {
            // Each group yields a 600 item and a 100 item holding the group bean, then its
            // products. An empty product list gives just those two.
            objects.add(new DisplayItem(600, null));
            objects.add(new DisplayItem(100, parent));
            ArrayList<FpItemBean> children = parent.getProducts();
            int size = children.size();

            for (int i = 0; i < size; i++) {
                FpItemBean item = children.get(i);
                // Every type-0 product must become a FinanceListFragment$CountDownDisplayItem,
                // because the adapter and the countdown chain cast type-0 items to it.
                if (item.getType() == 0) {
                    needCountDown = true;
                    objects.add(new FinanceListFragment$CountDownDisplayItem(item.getType(), item));
                } else {
                    objects.add(new DisplayItem(item.getType(), item));
                }

                // A 700 item goes only between consecutive products, never after the last one.
                if (i < size - 1) {
                    objects.add(new DisplayItem(700, null));
                }
            }
        }

        // With no type-0 product, no countdown starts. An empty input returns an empty list.
        if (needCountDown) {
            startCountDown(objects);
        }

        return objects;
    }

    /**
     * 启动定时任务：
     * <ol>
     *     <li>一秒钟更改一次列表中所有{@link FinanceListFragment$CountDownDisplayItem}中时间</li>
     *     <li>当某个{@link FinanceListFragment$CountDownDisplayItem}中的时间小于当前时间（即表示该产品已经开始），则更该产品列表</li>
     * </ol>
     * @param list 在控件列表中展示的数据
     */
    private void startCountDown(ArrayList<DisplayItem> list) {
        // Only one countdown may drive the list, so the previous subscription goes to
        // dataSubscription before it is overwritten.
        if (countDownSubscription != null) {
            dataSubscription.remove(countDownSubscription);
        }

        // Each tick advances all type-0 items in this exact list instance. The chain runs
        // FinanceListFragment$4, $3, the main thread, $2 and $1 in that order.
        countDownSubscription = Observable.interval(1L, TimeUnit.SECONDS).flatMap(new FinanceListFragment$4(this, list))
                .takeUntil(new FinanceListFragment$3(this)).observeOn(AndroidSchedulers.mainThread()).filter(new FinanceListFragment$2(this))
                .subscribe(new FinanceListFragment$1(this));
        dataSubscription.add(countDownSubscription);
    }

    @Override
    protected FpListFragment$FpListAdapter onCreateFpListAdapter() {
        return new FinanceListFragment$FinanceListAdapter(this);
    }

    @Override
    protected void onFooterClick(View footerView, int type) {
        refreshData();
    }

    private void refreshData() {
    }

}
