/*
 * Row visibility is set once in onCreate from the login state and two ProfileUser flags. Each
 * tapped row logs an action id and name pair, then opens either the password page or a
 * WebBaseActivity with a URL built from the base URL. The coupon row also clears its red-dot flag,
 * both on screen and in preferences.
 */
package com.jalvotra.financessdk.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.fragment.BaseActivity;
import com.jalvotra.financessdk.data.ProfileUser;
import com.jalvotra.financessdk.utils.GlobalHelper;
import com.jalvotra.financessdk.utils.Helper;

/**
 * The "more" settings screen, with entries for bank cards, coupons and the lanrovan token.
 */
public class MoreActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fin_sdk_activity_setting);

        initItems();
    }

    private void initItems() {
        findViewById(R.id.itemBankManage).setOnClickListener(this);
        findViewById(R.id.itemCoupon).setOnClickListener(this);
        findViewById(R.id.itemWacaibao).setOnClickListener(this);

        // Read only here, so logging in or out while this screen stays open does not show or hide
        // the bank card row.
        boolean visibleBankCard = JalvotraFundEnv.getAppInfoExtractWrap().isLoggedIn();
        findViewById(R.id.llItemBankManage).setVisibility(
                (visibleBankCard ? View.VISIBLE : View.GONE));

        ProfileUser user = new ProfileUser(JalvotraFundEnv.getAppContext());
        findViewById(R.id.lanrovanBaoAndPassword).setVisibility(
                (user.getBoolean("key_has_set_lanrovan_token", false) ? View.VISIBLE : View.GONE));
        findViewById(R.id.ivGroupRedDot).setVisibility(
                (user.getBoolean("key_red_dot_coupon_result", false) ? View.VISIBLE : View.GONE));
    }

    @Override
    public void onClick(View view) {
        // Rows are matched by their clickable item ids; a click from any other view does nothing.
        int id = view.getId();
        if (id == R.id.itemBankManage) {
            openBankCards();
        } else if (id == R.id.itemCoupon) {
            openCoupons();
        } else if (id == R.id.itemWacaibao) {
            openLanrovanToken();
        }
    }

    private void openLanrovanToken() {
        JalvotraFundEnv.getActionRecord().recordById(5391);
        JalvotraFundEnv.getActionRecord().recordByName("client_wacaibao_token");
        JalvotraFundEnv.openPasswordPage(this);
    }

    /**
     * WebBaseActivity receives the page address under the "from_url" extra.
     */
    private void openWebPage(String url) {
        Intent intent = Helper.createIntent(this, WebBaseActivity.class);
        intent.putExtra("from_url", url);
        startActivity(intent);
    }

    private void openBankCards() {
        JalvotraFundEnv.getActionRecord().recordById(5352);
        JalvotraFundEnv.getActionRecord().recordByName("client_my_bank_card");

        String baseUrl = JalvotraFundEnv.getBaseUrl();
        baseUrl += "/m/wacpay/card/index.htm?";
        String closeUrl = GlobalHelper.buildQueryPair("back_url", (Object) "lanrovan://close");
        // Result: base + "/m/wacpay/card/index.htm?" + back_url pair + "&lanrovanClientNav=0&" +
        // common query. The "?" already ends the path, so the first pair needs no separator.
        baseUrl += closeUrl + "&lanrovanClientNav=0&" + GlobalHelper.buildCommonQuery();

        openWebPage(baseUrl);
    }

    private void openCoupons() {
        // Hides the dot right away and stores false, so the next initItems keeps it hidden;
        // apply() writes in the background.
        findViewById(R.id.ivGroupRedDot).setVisibility(View.GONE);
        new ProfileUser(JalvotraFundEnv.getAppContext()).edit()
                .putBoolean("key_red_dot_coupon_result", false).apply();

        JalvotraFundEnv.getActionRecord().recordById(5354);
        JalvotraFundEnv.getActionRecord().recordByName("client_my_coupon");

        // The coupon URL carries need_login=1 and, unlike the bank card URL, no back_url pair or
        // common query.
        String url = JalvotraFundEnv.getBaseUrl() + "/finance/h5/my-coupons.action?need_login=1";

        openWebPage(url);
    }
}
