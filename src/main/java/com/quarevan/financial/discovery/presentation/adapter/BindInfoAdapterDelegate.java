/*
 * Adapter delegate for view type 9 that shows a bind-status tip in a TextView. On tap it opens the
 * binding-info route through NeutronProviders with no callback. The activity for that route is
 * found by unwrapping the parent's context each time a holder is created.
 */
package com.quarevan.financial.discovery.presentation.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarevan.financial.R;
import com.quarevan.financial.discovery.presentation.viewmodel.BindInfoVM;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.ui.AdapterDelegate;
import com.lanrovan.android.financelib.ui.ViewModel;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.NeutronProviders;

import java.util.List;

/**
 * @description : adapter delegate for discovery weixin bind tips
 */
public class BindInfoAdapterDelegate implements AdapterDelegate {

    private LayoutInflater inflater;
    private Activity activity;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Both fields are replaced on every holder creation, so they follow the most recent
        // parent.
        inflater = LayoutInflater.from(parent.getContext());
        activity = findActivity(parent.getContext());
        View view = inflater.inflate(R.layout.discovery_bind_status_tip_view, parent, false);
        return new BindInfoViewHolder(view);
    }

    /**
     * Follows getBaseContext through the ContextWrapper chain until it reaches an Activity. It
     * returns null if the chain ends first, as for an application context.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, ViewModel viewModel, List payloads) {
        bindInfo((BindInfoViewHolder) holder, (BindInfoVM) viewModel, payloads);
    }

    public void bindInfo(BindInfoViewHolder holder, BindInfoVM viewModel, List<Object> payloads){
        holder.textView.setText(viewModel.bindStatus);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Uses the activity stored at the latest onCreateViewHolder. The null is cast to
                // INeutronCallBack to select that open overload.
                NeutronProviders.of(activity)
                        .open("nt://financeapp/binding-info", activity, (INeutronCallBack) null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int viewType() {
        return 9;
    }

    static class BindInfoViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public BindInfoViewHolder(View itemView) {
            super(itemView);
            // tvTips is looked up once per holder and reused on every rebind.
            textView = (TextView) itemView.findViewById(R.id.tvTips);
        }
    }
}
