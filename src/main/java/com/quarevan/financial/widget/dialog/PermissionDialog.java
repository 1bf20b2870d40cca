/*
 * Full-screen permission prompt with two states set through setState. State 1000 shows the request
 * text, the warning and an allow button; state 1001 shows the go-to-settings text and icon with
 * the warning hidden. The single button dispatches on the same stored state to the
 * GrantPermissionListener's onAllow or onGoSetting. setListener must be called before the button
 * can be tapped, because the handler calls the listener without a check.
 */
package com.quarevan.financial.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarevan.financial.R;
import com.quarevan.financial.data.PermissionObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Map;

public class PermissionDialog extends Dialog {

    private TextView allowButton;
    private ImageView icon;
    private TextView warningText;
    private TextView contentText;
    private int state;
    private PermissionDialog.GrantPermissionListener listener;

    public PermissionDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.permission_dialog);
        allowButton = (TextView) findViewById(R.id.tvAllow);
        icon = (ImageView) findViewById(R.id.ivGrantPermission);
        warningText = (TextView) findViewById(R.id.tvWarning);
        contentText = (TextView) findViewById(R.id.tvContent);

        allowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Any state other than 1000 or 1001, including the initial 0 before setState runs,
                // makes a tap do nothing except report the click.
                switch (state) {
                    case 1000:
                        listener.onAllow();
                        break;
                    case 1001:
                        listener.onGoSetting();
                    default:
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 设置状态
     * @param state 跳转权限页面，或引导用户到设置页面开启权限
     *
     */
    public void setState(int state, Map<String, PermissionObject> dic) {
        // The state is stored first so the button handler dispatches on the same value that chose
        // the texts. Other values leave the views unchanged.
        this.state = state;
        switch (this.state) {
            case 1000:
                allowButton.setText(R.string.wcb_permission_go_allow);
                // State 1000 uses left alignment and state 1001 uses centred. Each call resets the
                // alignment, so switching states restores the matching layout.
                contentText.setGravity(Gravity.LEFT);
                contentText.setText(R.string.wcb_permission_request_desc);
                warningText.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.icon_grant_permisson);
                break;
            case 1001:
                allowButton.setText(R.string.wcb_permission_go_setting);
                contentText.setGravity(Gravity.CENTER);
                contentText.setText(R.string.wcb_permission_request_to_setting_desc);
                warningText.setVisibility(View.GONE);
                icon.setImageResource(R.drawable.icon_permission_setting);
            default:
                break;

        }
    }


    public void setListener(PermissionDialog.GrantPermissionListener listener) {
        this.listener = listener;
    }

    public interface GrantPermissionListener {
        void onAllow();
        void onGoSetting();
    }
}
