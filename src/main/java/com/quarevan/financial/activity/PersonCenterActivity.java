/*
 * Shows the account and password settings screen: a gesture-lock switch with its change entry, a
 * local password change, a payment-password web page and a deal-password row whose status comes
 * from a presenter. The generated subclass binds the views and then calls initViews, which creates
 * the presenter. Each onResume rereads the gesture setting and asks the presenter to load. The
 * presenter answers through updateView, which stores the deal-password URL that the deal-password
 * click handler later opens.
 */
package com.quarevan.financial.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarevan.financial.R;
import com.quarevan.financial.financesdk.FinanceSDK;
import com.quarevan.financial.gesturelock.GestureLockManager;
import com.quarevan.financial.mvp.presenter.PasswordManagePresenter;
import com.quarevan.financial.mvp.view.PersonCenterView;
import com.quarevan.financial.user.UserCenterHelper;
import com.quarevan.financial.util.GlobalHelper;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.FinanceLink;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity
public class PersonCenterActivity extends BaseActivity implements PersonCenterView {
    /**
     * Cached by refreshGestureState so onGestureClick knows which mode to request without
     * rereading the setting.
     */
    private boolean gestureEnabled;
    private ImageView gestureIcon;
    private PasswordManagePresenter passwordPresenter;
    @ViewById
    ViewGroup depositItem;
    @ViewById
    TextView statusText;
    /**
     * Stays null until updateView receives a non-null model while shown; until then a tap on the
     * deposit row does nothing.
     */
    private String dealPasswordUrl;

    @AfterViews
    protected void initViews() {
        this.gestureIcon = (ImageView) findViewById(R.id.cxGesture);
        // Created here because this runs once the views are bound, which is before onResume calls
        // load on it.
        this.passwordPresenter = new PasswordManagePresenter(this.subscriptions, this);
        FinanceSDK.getActionRecord().recordAction("PasswordManagementEnter");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rerun on every resume so that returning from the gesture screen shows the switch state
        // just set there.
        refreshGestureState();
        this.passwordPresenter.load();
    }

    private void refreshGestureState() {
        int switchIconRes;
        // 8 is View.GONE and becomes 0 (View.VISIBLE) only when the gesture lock is on, so the
        // change-gesture row and its divider show or hide together.
        int dividerVisibility = 8;
        // Gesture lock setting value 1 means the gesture lock is switched on
        this.gestureEnabled = Integer.valueOf(GestureLockManager.getSetting(8)).intValue() == 1;
        if (this.gestureEnabled) {
            switchIconRes = R.drawable.check_on;
        } else {
            switchIconRes = R.drawable.check_off;
        }
        Drawable drawable = getResources().getDrawable(switchIconRes);
        this.gestureIcon.setBackgroundDrawable(drawable);
        findViewById(R.id.itemChangeGesture).setVisibility(this.gestureEnabled ? View.VISIBLE : View.GONE);
        View divider = findViewById(R.id.vChangDivider);
        if (this.gestureEnabled) {
            dividerVisibility = 0;
        }
        divider.setVisibility(dividerVisibility);
    }

    @Click
    void onGestureClick() {
        // Passes 2 when the lock is on and 1 when it is off, so the same gesture screen opens in a
        // different mode depending on the switch; the change row passes 3.
        int gestureType = this.gestureEnabled ? 2 : 1;
        Intent intent = new Intent(this, GestureActivity_.class);
        intent.putExtra("extra.type", gestureType);
        startActivity(intent);
    }

    @Click
    void onChangeGestureClick() {
        Intent intent = new Intent(this, GestureActivity_.class);
        intent.putExtra("extra.type", 3);
        startActivity(intent);
    }

    @Click
    void onLocalChangeClick() {
        UserCenterHelper.openChangePassword(this);
    }

    @Click
    void onTreasureClick() {
        // The URL is the SDK base URL, then a fixed path, an encoded back_url parameter, two fixed
        // flags and the shared common parameters, in that order.
        FinanceLink.openUrl(this, FinanceSDK.getBaseUrl() + "/m/wacpay/pwd/index.htm?" + GlobalHelper.toQueryParam("back_url", "exampleapp://close") + "&app&lanrovanClientNav=0&" + GlobalHelper.buildCommonParams());
        FinanceSDK.getActionRecord().recordAction("AccountSettingsTreasureClick");
        SkylineHelper.trackEvent("finance_wcb_accountsetting_treasure_click");
    }

    @Click
    void onDealPasswordClick() {
        if (!TextUtils.isEmpty(this.dealPasswordUrl)) {
            FinanceLink.openUrl(this, this.dealPasswordUrl);
            FinanceSDK.getActionRecord().recordAction("BankAccountDealPasswordClick");
        }
    }

    @Override
    public void updateView(boolean show, ViewModel model) {
        // The deposit row and the status text both follow show; the text, color and URL change
        // only when shown with a model, so a null model keeps the previous values.
        int visibility = 0;
        this.depositItem.setVisibility(show ? View.VISIBLE : View.GONE);
        TextView textView = this.statusText;
        if (!show) {
            visibility = 8;
        }
        textView.setVisibility(visibility);
        if (show && model != null) {
            this.statusText.setText(model.getText());
            this.statusText.setTextColor(ContextCompat.getColor(this, model.getColorRes()));
            this.dealPasswordUrl = model.getDealPasswordUrl();
        }
    }
}
