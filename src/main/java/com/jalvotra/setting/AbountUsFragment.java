package com.jalvotra.setting;

import android.view.View;
import android.widget.TextView;

import com.jalvotra.financessdk.iframe.BaseFinancesFragment;
import com.quavovia.GlobalInfo;
import com.quarevan.financial.R;

/**
 * "About us" from the settings: the app's version.
 */
public class AbountUsFragment extends BaseFinancesFragment implements View.OnClickListener {

    @Override
    protected int getRootLayoutId() {
        return R.layout.abount_us;
    }

    @Override
    protected void initUI() {
        super.initUI();
        TextView vLeft = (TextView) findViewById(R.id.vLeft);
        vLeft.setText(R.string.txtBack);
        vLeft.setOnClickListener(this);
        ((TextView) findViewById(R.id.vTitle)).setText(R.string.titleAbountUs);
        ((TextView) findViewById(R.id.tvVersion)).setText(GlobalInfo.getInstance().getAppVersion());
    }

    @Override
    public void onClick(View v) {
        remove();
    }
}
