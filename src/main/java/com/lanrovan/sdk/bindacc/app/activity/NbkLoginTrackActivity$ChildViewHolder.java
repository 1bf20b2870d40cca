package com.lanrovan.sdk.bindacc.app.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.lib.extension.util.DateTime;
import com.lanrovan.sdk.bindacc.R;
import com.lanrovan.sdk.bindacc.protocol.vo.BAAUserLogonRecord;

/**
 * Row view for one login record, reused through the view's tag.
 */
class NbkLoginTrackActivity$ChildViewHolder {
    final NbkLoginTrackActivity activity;
    private View dividerView;
    private TextView dateView;
    private TextView nameView;
    private Context context;

    NbkLoginTrackActivity$ChildViewHolder(NbkLoginTrackActivity activity) {
        this.activity = activity;
    }

    public View createView(LayoutInflater inflater, ViewGroup parent) {
        // The context is captured here, so bind must only run after createView.
        context = parent.getContext();
        final View ret = inflater.inflate(R.layout.baa_lay_item_nbk_login_track_child, null);
        dateView = (TextView) ret.findViewById(R.id.tvImpDate);
        nameView = (TextView) ret.findViewById(R.id.tvImpNbkName);
        dividerView = ret.findViewById(R.id.vBarDivider);
        return ret;
    }

    /**
     * A null item leaves the previous texts on a recycled row.
     */
    void bind(BAAUserLogonRecord item, boolean isLastChild) {
        if (isLastChild) {
            ViewUtils.show(dividerView);
        } else {
            ViewUtils.hide(dividerView);
        }
        if (item != null) {
            final DateTime date = new DateTime(item.logonTime * 1000L);
            dateView.setText(context.getString(R.string.baa_nbk_imp_record_impdate, date.toDateString(), date.toTimeString()));
            // The shown name joins bankName with a value derived from item.name.
            String bgName = StrUtils.nullToEmpty(item.name);
            nameView.setText(context.getString(R.string.baa_nbk_imp_record_impnbkname, StrUtils.nullToEmpty(item.bankName) + StrUtils.nullToEmpty(bgName)));
        }
    }
}
