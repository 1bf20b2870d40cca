/*
 * Settings-style screen with four rows whose listeners are built with this activity and the
 * indices 0 to 3. It also receives agreement lists as an AgreementCallback. onCreate builds the
 * agreement loader and a presenter over the inherited subscriptions, then logs a page-enter event.
 * Each onResume adds a new subscription for three requests to the same endpoint and then asks the
 * loader for agreements, whose result arrives in onAgreementsLoaded.
 */
package com.quarevan.financial.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.quarevan.financial.R;
import com.quarevan.financial.net.bean.setting.DepositAuthBean;
import com.lanrovan.android.loginregistersdk.model.LrAgreementsResp;

import rx.schedulers.Schedulers;

import unnamed.AgreementCallback;
import unnamed.AgreementRequestCache;
import unnamed.CompositeSubscription2;
import unnamed.LoginState.FeatureToggle;
import unnamed.FinanceUtils;
import unnamed.AgreementLoader;
import unnamed.ReminderClickListener;
import unnamed.Schedulers2;
import unnamed.ServiceHub;
import unnamed.TaggedSubscriber;
import rx.Observable;

public class MoreActivity extends BaseActivity implements AgreementCallback {
    public ImageView iconView;
    /**
     * Starts empty and keeps its previous value when a response has no entry of type "1".
     */
    public String agreementUrl = "";

    public AgreementLoader loader;
    public ServiceHub presenter;
    
    public String title;

    /**
     * Scans in order and stops at the first non-null entry whose type is exactly "1". A null list,
     * null entries and empty types are skipped. For types ["2","1","1"], the url of index 1 is
     * kept.
     */
    @Override public final void onAgreementsLoaded(LrAgreementsResp resp) {
        if ( resp.agreementList != null) {
            for (int i = 0; i < resp.agreementList.size(); i++) {
                LrAgreementsResp.Agreement a = resp.agreementList.get(i);
                if (a != null && !TextUtils.isEmpty(a.agreementType)) {
                    if ("1".equals(a.agreementType)) {
                        agreementUrl = a.agreeUrl;
                        break;
                    }
                }
            }
        }
    }

    /**
     * GONE removes the link from layout entirely, so it takes no space.
     */
    public final void setLinkVisible(boolean show) {
        findViewById(R.id.bond_head_link).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finance_activity_more);

        iconView = (ImageView) findViewById(R.id.finance_more_icon);

        findViewById(R.id.more_contact).setOnClickListener(new ReminderClickListener(this, 0));
        findViewById(R.id.bond_head_back).setOnClickListener(new ReminderClickListener(this, 1));
        findViewById(R.id.more_logout).setOnClickListener(new ReminderClickListener(this, 2));
        findViewById(R.id.bond_head_link).setOnClickListener(new ReminderClickListener(this, 3));

        loader = new AgreementLoader(this, this);

        // Picks one of two drawables from the feature toggle.
        iconView.setImageResource(FeatureToggle.isEnabled() ? R.drawable.finance_more_iv : R.drawable.finance_more_igo_icon);
        presenter = new ServiceHub(9, subscriptions, this);
        
        synchronized (FinanceUtils.class) {}
        FinanceUtils.flagHolder.logEvent("MorePageEnter", null);
    }

    @Override public final void onResume() {
        super.onResume();
        ServiceHub p = presenter;
        CompositeSubscription2 composite = (CompositeSubscription2) p.primary;
        // concat subscribes to the three sources one after another, so results arrive in the order
        // of the last argument, 1, 2 and then 3. They are fetched on the io scheduler and
        // delivered on the main thread. Adding the subscription to the presenter's composite lets
        // it be unsubscribed along with the others.
        composite.add(Observable.concat((Observable) Observable.from(new Object[]{
                AgreementRequestCache.load(FinanceUtils.baseUrl.concat("/finance/app/getDepositAuthorize.do"), DepositAuthBean.class, 1),
                AgreementRequestCache.load(FinanceUtils.baseUrl.concat("/finance/app/getDepositAuthorize.do"), DepositAuthBean.class, 2),
                AgreementRequestCache.load(FinanceUtils.baseUrl.concat("/finance/app/getDepositAuthorize.do"), DepositAuthBean.class, 3)}))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers2.mainThread()).subscribe(new TaggedSubscriber(p, 4)));
        
        // The result comes back through onAgreementsLoaded, which sets agreementUrl.
        loader.fetchAgreements();
    }
}
