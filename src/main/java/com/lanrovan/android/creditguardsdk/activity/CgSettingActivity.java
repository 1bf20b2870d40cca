/*
 * Lets the user switch one server-side setting, whether minimum repayment is set, through a
 * checkbox. On start the current value is fetched, and the box stays hidden until a reply or an
 * error arrives. On an error the box shows the value last stored in CgUserProfile. A tap asks the
 * server to store the opposite value, and the local state flips only when the server confirms.
 * Both requests are kept in fields so finish can cancel them, and each confirmed value is copied
 * into CgUserProfile.
 */
package com.lanrovan.android.creditguardsdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvotra.point.page.PageName;
import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.CgUserProfile;
import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.network.CgDefErrorListener;
import com.lanrovan.android.creditguardsdk.network.CgTaskUtils;
import com.lanrovan.creditguard.protocol.result.CreditGuardListIsSetMinrepayResult;
import com.lanrovan.creditguard.protocol.result.CreditGuardListSetMinrepayResult;

@PageName(name = "CgSettingActivity")
public class CgSettingActivity extends CgBaseActivity {

    CheckedTextView lowestCheckBox;

    /**
     * The value last confirmed by the server or read from CgUserProfile; a toggle request sends
     * its negation.
     */
    boolean isPayLowest;

    /**
     * Each field is set back to null when its reply or error arrives.
     */
    Request loadTask;
    Request saveTask;

    @Override
    protected int getContainerColorRes() {
        return R.color.cg_gray_bg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cg_act_setting);

        createBaseLayout();

        loadSetting();
    }

    private void createBaseLayout() {
        lowestCheckBox = (CheckedTextView) findViewById(R.id.ckPayLowest);
        // Hidden until the current value is known, so the user cannot toggle from an unknown
        // state.
        lowestCheckBox.setVisibility(View.GONE);
        // Clicks go to this activity's onClick, which sends the checkbox id to toggleSetting.
        lowestCheckBox.setOnClickListener(this);

    }

    private void loadSetting() {
        loadTask = CgApplication.getRemoteClient().fetchIsSetMinrepay(new Response.Listener<CreditGuardListIsSetMinrepayResult>() {
            @Override
            public void onResponse(CreditGuardListIsSetMinrepayResult response) {
                handleLoadResult(response);
            }

            public void handleLoadResult(CreditGuardListIsSetMinrepayResult response) {
                loadTask = null;
                // If the activity is finishing, or the reply is missing or unsuccessful, nothing
                // is updated and the box stays hidden.
                if (!isFinishing() && response != null && CgTaskUtils.isSuccessful(response
                        .status)) {
                    lowestCheckBox.setVisibility(View.VISIBLE);
                    isPayLowest = response.isSet;
                    lowestCheckBox.setChecked(isPayLowest);

                    // save to global
                    CgUserProfile.setPushEnabled(isPayLowest);

                }
            }

        }, new CgDefErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadTask = null;
                if (!isFinishing()) {
                    showError(error);

                    lowestCheckBox.setVisibility(View.VISIBLE);
                    // After a load error the box still appears, filled from CgUserProfile.
                    isPayLowest = CgUserProfile.isPushEnabled();
                    lowestCheckBox.setChecked(isPayLowest);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ckPayLowest) {
            toggleSetting();
        } else {
            // Other ids go to the base class handler.
            super.onClick(view);
        }
    }

    private void toggleSetting() {
        showLoading();
        // Sends the opposite of the current value; the checkbox itself does not change until the
        // server answers.
        saveTask = CgApplication.getRemoteClient().setMinrepay(!isPayLowest, new Response.Listener<CreditGuardListSetMinrepayResult>() {
                    @Override
                    public void onResponse(CreditGuardListSetMinrepayResult response) {
                        handleToggleResult(response);
                    }

                    public void handleToggleResult(CreditGuardListSetMinrepayResult response) {
                        saveTask = null;
                        if (!isFinishing() && response != null) {
                            dismissLoading();
                            // Only a successful status with setResult true flips the state.
                            // Otherwise a toast is built by CgTaskUtils.getResponseInfo from the
                            // status, with cg_base_error passed in.
                            if (CgTaskUtils.isSuccessful(response.status) && response.setResult) {
                                isPayLowest = !isPayLowest;
                                lowestCheckBox.setChecked(isPayLowest);

                                CgUserProfile.setPushEnabled(isPayLowest);
                            } else {
                                CgApplication.showToast(CgTaskUtils.getResponseInfo(response
                                                .status,
                                        R.string.cg_base_error));
                            }
                        }
                    }

                }, new CgDefErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        saveTask = null;
                        if (!isFinishing()) {
                            dismissLoading();
                            showError(error);
                        }
                    }
                }
        );
    }

    @Override
    public void finish() {
        super.finish();
        // Requests still pending when the page closes are cancelled through CgTaskUtils.
        CgTaskUtils.cancelRequest(loadTask);
        CgTaskUtils.cancelRequest(saveTask);
    }

}
