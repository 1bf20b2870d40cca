package com.lanrovan.android.bbs.sdk.jz.hometab.button;

import android.view.ViewGroup;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.remote.vo.ButtonTypeData;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;
import com.lanrovan.android.bbs.sdk.hometab.BBSHomeTabTextHolder;

import java.util.ArrayList;

/**
 * The entry buttons of the "jz" home tab, one row each while visible; a loading row while they
 * load. Disabled buttons are shown greyed out and open nothing; the selected one is marked.
 */
public class BBSTipsTabButtonAdapter extends BBSMultipartAdapter.SubAdapter<BBSHomeTabTextHolder> {
    private final ArrayList<ButtonTypeData> buttons;
    private int selectedPosition = -1;
    private boolean visible = true;
    private boolean loading;
    private boolean enabled = true;

    public BBSTipsTabButtonAdapter(BBSMultipartAdapter multipartAdapter, ArrayList<ButtonTypeData> buttons) {
        super(multipartAdapter);
        this.buttons = buttons == null ? new ArrayList<ButtonTypeData>() : buttons;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyDataSetChanged();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    @Override
    public BBSHomeTabTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BBSHomeTabTextHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(BBSHomeTabTextHolder holder, int position) {
        if (loading) {
            holder.bind(holder.itemView.getContext().getString(R.string.bbs_footer_loading), null);
            return;
        }
        ButtonTypeData button = buttons.get(position);
        holder.bind(button.name, enabled ? button.url : null);
        holder.itemView.setEnabled(enabled);
        holder.itemView.setSelected(position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return !visible ? 0 : loading ? 1 : buttons.size();
    }
}
