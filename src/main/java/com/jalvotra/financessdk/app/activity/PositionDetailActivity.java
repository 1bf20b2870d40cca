/*
 * Opens a position detail screen. It reads an id, a type and a title from the query of the
 * intent's "from_url", sets the title, and hosts a detail fragment that gets the id and type as
 * arguments. For type 1 or 2 it may add a right-hand header action, gated on cached switch values,
 * that opens a web page. Entering and leaving the screen are both recorded as analytics events:
 * type 1 uses one event pair and every other type uses another.
 */
package com.jalvotra.financessdk.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.fragment.BaseActivity;
import com.jalvotra.financessdk.app.fragment.PositionDetailFragment;
import com.jalvotra.financessdk.manager.CacheManager;
import com.jalvotra.financessdk.utils.StrongUtils;
import com.lanrovan.finance.wcbswitch.models.WcbSwitchModel;

public class PositionDetailActivity extends BaseActivity {
    /**
     * Read by parseIntent from the "id" query parameter with 0 passed as the fallback; it keeps
     * its default 0 if parsing throws.
     */
    private int detailId;
    /**
     * 1 and 2 select the right-hand action; it is -1 when no type could be read.
     */
    private int dataType;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before super.onCreate and setContentView set up
        // the window content, because requesting it afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fin_sdk_activity_position_detail);

        // Must run before applyTitle and before the fragment arguments are built, since both read
        // the fields it fills.
        parseIntent();

        applyTitle();

        Fragment fragment = createFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("dataId", detailId);
        bundle.putInt("dataType", dataType);
        fragment.setArguments(bundle);

        // commitAllowingStateLoss lets the transaction run even after state has been saved; the
        // cost is that it is not kept across a restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();

        // Example: a URL with type=1 shows the reservation action only when the reservation URL is
        // non-empty and its switch is 0. type=2 needs only a non-empty schedule URL, and any other
        // type shows no action.
        if (dataType == 1 && canShowReservation()) {
            showRightAction(ACTION_DESC_RESERVATION);
        } else if (dataType == 2 && canShowSchedule()) {
            showRightAction(ACTION_DESC_SCHEDULE);
        }

        reportEnterEvent();
    }

    @Override
    public void finish() {
        // The back event is recorded after super.finish, on every call to finish.
        super.finish();
        reportBackEvent();
    }

    protected void reportBackEvent() {
        if (1 == dataType) {
            JalvotraFundEnv.getActionRecord().recordById(5950);
            JalvotraFundEnv.getActionRecord().recordByName("client_position_click_period_product_detail_back");
        } else {
            JalvotraFundEnv.getActionRecord().recordById(5953);
            JalvotraFundEnv.getActionRecord().recordByName("client_position_click_fund_position_detail_back");
        }
    }

    protected void reportEnterEvent() {
        if (1 == dataType) {
            JalvotraFundEnv.getActionRecord().recordById(5946);
            JalvotraFundEnv.getActionRecord().recordByName("client_position_enter_period_position_screen");
        } else {
            JalvotraFundEnv.getActionRecord().recordById(5951);
            JalvotraFundEnv.getActionRecord().recordByName("client_position_enter_fund_position_screen");
        }
    }

    private boolean canShowReservation() {
        WcbSwitchModel wcbSwitchModel = CacheManager.getWcbSwitch();
        // Both conditions must hold: a non-empty reservation URL and a switch value of exactly 0.
        return !TextUtils.isEmpty(wcbSwitchModel.reserveProductUrl) && 0L == wcbSwitchModel.reserveProductSwitch;
    }

    private boolean canShowSchedule() {
        WcbSwitchModel wcbSwitchModel = CacheManager.getWcbSwitch();
        return !TextUtils.isEmpty(wcbSwitchModel.fundAipUrl);
    }

    private static final int ACTION_DESC_RESERVATION = 1;
    private static final int ACTION_DESC_SCHEDULE = 2;

    private void showRightAction(final int actionDesc) {
        TextView vRight = (TextView) findViewById(R.id.vRight);
        // The layout may have no vRight view, in which case no action is shown.
        if (vRight != null) {
            String action = "";
            // Only the two constants are ever passed here, so the action text is always one of the
            // two strings.
            switch (actionDesc) {
                case ACTION_DESC_RESERVATION:
                    action = getString(R.string.fin_sdk_view_reservation);
                    break;
                case ACTION_DESC_SCHEDULE:
                    action = getString(R.string.fin_sdk_view_schedule);
                    break;
            }
            vRight.setText(action);
            vRight.setVisibility(View.VISIBLE);

            vRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = 0;
					String url = "";
					String key = "";
                    switch (actionDesc) {
                        case ACTION_DESC_RESERVATION:
                            position = 5947;
                            key = "client_position_click_reservation_records";
							// The URL is read from the cache when the button is tapped, not when
							// the action is set up, so it reflects the switch values cached at
							// that moment.
							url = CacheManager.getWcbSwitch().reserveProductUrl;
                            break;
						case ACTION_DESC_SCHEDULE:
                            position = 50051;
                            key = "client_position_click_schedule_records";
							url = CacheManager.getWcbSwitch().fundAipUrl;
                            break;
                    }
                    JalvotraFundEnv.getActionRecord().recordById(position);
                    JalvotraFundEnv.getActionRecord().recordByName(key);

                    Intent intent = new Intent(PositionDetailActivity.this, WebBaseActivity.class);
                    intent.putExtra("from_url", url);
                    startActivity(intent);

                }
            });
        }
    }

    /**
     * Subclasses can override this to host a different fragment; it still receives the "dataId"
     * and "dataType" arguments.
     */
    protected Fragment createFragment() {
        return new PositionDetailFragment();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        int type = -1;
        String titleString = "";
        String extraTitle = "";
        if (intent != null) {
            extraTitle = intent.getStringExtra("extra_title");
            String fromUrl = intent.getStringExtra("from_url");
            // Uri.parse throws on a null string, so a missing "from_url" ends up in the catch,
            // leaving detailId at 0 and the type at -1.
            try {
                Uri uri = Uri.parse(fromUrl);
                if (uri != null) {
                    detailId = StrongUtils.parseInt(uri.getQueryParameter("id"), 0);
                    titleString = uri.getQueryParameter("title");
                    type = StrongUtils.parseInt(uri.getQueryParameter("type"), -1);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

        }

        dataType = type;
        // the title from the url query wins over the extra title
        title = !TextUtils.isEmpty(titleString) ? titleString : extraTitle;

    }

    private void applyTitle() {
        setTitle(title);
    }
}
