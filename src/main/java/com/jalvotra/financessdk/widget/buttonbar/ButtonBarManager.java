package com.jalvotra.financessdk.widget.buttonbar;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.UrlDispatchEvent;
import com.sdk.finances.http.DataObservables;
import com.sdk.finances.http.model.FunctionEntranceBean;
import com.sdk.finances.http.model.FunctionEntranceListBean;

import java.util.ArrayList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The row of entrance buttons heading the recommend list: one button per function entrance the
 * server lists (the user's own state, e.g. signed or not, is in the answer for a logged-in user).
 * A tap records the entrance's event and opens its link. The row is a list header kept below the
 * announcement.
 */
public class ButtonBarManager {

    private static boolean refreshing;

    private final Activity activity;
    private final ListView listView;
    private final LinearLayout bar;
    private CompositeSubscription lastSubscription;
    private boolean loaded;

    public ButtonBarManager(Activity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
        bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
    }

    /** True while a load of the buttons runs. */
    public static boolean isRefreshing() {
        return refreshing;
    }

    /** Loads the buttons; without force a row already loaded is kept. */
    public void loadButtons(CompositeSubscription cs, boolean isForce) {
        if (activity == null || activity.isFinishing() || cs == null || listView == null) {
            return;
        }
        lastSubscription = cs;
        if (loaded && !isForce) {
            return;
        }
        refreshing = true;
        cs.add(DataObservables.getFunctionEntrances(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FunctionEntranceListBean>() {
                    @Override
                    public void onCompleted() {
                        refreshing = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshing = false;
                    }

                    @Override
                    public void onNext(FunctionEntranceListBean bean) {
                        showButtons(bean == null ? null : bean.getWidgets());
                    }
                }));
    }

    /** The announcement header was just added: the row moves below it. */
    public void onAnnounceLoaded() {
        if (bar.getParent() != null) {
            listView.removeHeaderView(bar);
            listView.addHeaderView(bar);
        }
    }

    /** Reloads the row for the logged-in user. */
    public void requestUserState() {
        loadButtons(lastSubscription, true);
    }

    /** The sign state changed: reloads the row. */
    public void refreshSignState(CompositeSubscription cs) {
        loadButtons(cs, true);
    }

    final void showButtons(ArrayList<FunctionEntranceBean> entrances) {
        if (activity.isFinishing()) {
            return;
        }
        loaded = true;
        bar.removeAllViews();
        if (entrances == null || entrances.isEmpty()) {
            if (bar.getParent() != null) {
                listView.removeHeaderView(bar);
            }
            return;
        }
        for (final FunctionEntranceBean entrance : entrances) {
            TextView button = new TextView(activity);
            button.setText(entrance.getName());
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, 24, 0, 24);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JalvotraFundEnv.getActionRecord().recordById(entrance.getEventId());
                    if (!TextUtils.isEmpty(entrance.getUrl())) {
                        new UrlDispatchEvent(activity, entrance.getUrl(), false, 0).dispatch();
                    }
                }
            });
            bar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        if (bar.getParent() == null) {
            listView.addHeaderView(bar);
        }
    }
}
