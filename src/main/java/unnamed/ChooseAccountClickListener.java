/*
 * Handles a tap on an entry in the account chooser. It reads the account stored in the entry
 * view's tag, completes any pending account request kept in the shared static
 * SwitchHolder.kindOne, and returns the account to the launching screen as the activity result
 * before finishing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanrovan.android.loginregistersdk.activity.LrChooseAccountActivity;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

public final class ChooseAccountClickListener implements View.OnClickListener {
    public View accountView;
    public TextView primaryText;
    public TextView secondaryText;
    public TextView tertiaryText;
    public TextView quaternaryText;
    public View footerView;
    public final LrChooseAccountActivity activity;

    public ChooseAccountClickListener(final LrChooseAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Only clicks on chooseAccountLayout do any work; the click tracking at the end still runs
        // for every view.
        if (com.lanrovan.android.loginregistersdk.R.id.chooseAccountLayout == view.getId()) {
            final LrAccountResp lrAccountResp = (LrAccountResp) this.accountView.getTag();
            final int defaultValue = LrChooseAccountActivity.defaultValue;
            final SwitchHolder kindOne = SwitchHolder.kindOne;
            // The pending request lives in a static holder, so it is shared across instances; a
            // null payload means no request is waiting.
            final PendingAccountRequest pendingAccountRequest = (PendingAccountRequest) kindOne.payload;
            if (pendingAccountRequest != null) {
                if (lrAccountResp == null) {
                    // If the tag holds no account, the pending caller gets error code 1000 with
                    // the data-error string, and the holder keeps its payload.
                    pendingAccountRequest.callback.onError(new ApiError(1000, pendingAccountRequest.context.getString(com.lanrovan.android.loginregistersdk.R.string.lr_data_error)));
                }
                else {
                    // If there is an account, its tips and token start a token login, and the
                    // holder is cleared so the same request is not completed by a later click.
                    ApiRequests.loginByToken(lrAccountResp.tips, lrAccountResp.token, new AccountResponseHandler(pendingAccountRequest), new LoginErrorHandler(pendingAccountRequest, 1));
                    kindOne.payload = null;
                }
            }
            // The result is set even when no request was pending or the account is null, so the
            // caller always gets RESULT_OK. The login type extra is copied from the launching
            // intent and defaults to 0.
            final Intent intent = new Intent();
            intent.putExtra("extra_key_accounts_output", lrAccountResp);
            final Activity activity = this.activity;
            intent.putExtra("extra_key_login_type", activity.getIntent().getIntExtra("extra_key_login_type", 0));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
