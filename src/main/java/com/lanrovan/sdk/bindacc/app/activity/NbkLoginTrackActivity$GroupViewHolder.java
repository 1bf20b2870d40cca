package com.lanrovan.sdk.bindacc.app.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrovan.sdk.bindacc.R;

/**
 * Header view for one day group.
 */
class NbkLoginTrackActivity$GroupViewHolder {
    final NbkLoginTrackActivity activity;
    private Context context;
    private TextView dateView;

    NbkLoginTrackActivity$GroupViewHolder(NbkLoginTrackActivity activity) {
        this.activity = activity;
    }

    public View createView(LayoutInflater inflater, ViewGroup parent) {
        // The context is captured here, so bind must only run after createView.
        context = parent.getContext();
        final View ret = inflater.inflate(R.layout.baa_lay_item_nbk_login_track_group, null);
        dateView = (TextView) ret.findViewById(R.id.tvDate);
        return ret;
    }

    // date is encoded as yyyyMMdd
    final void bind(final Integer date) {
        if (date != null) {
            final int day = date % 100;
            final int month = (date / 100) % 100;
            dateView.setText(context.getString(R.string.baa_nbk_imp_record_md, month, day));
        }
    }
}
