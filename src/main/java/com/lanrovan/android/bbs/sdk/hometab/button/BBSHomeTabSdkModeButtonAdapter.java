package com.lanrovan.android.bbs.sdk.hometab.button;

import android.view.ViewGroup;

import com.lanrovan.android.bbs.lib.profession.remote.vo.ButtonTypeData;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;
import com.lanrovan.android.bbs.sdk.hometab.BBSHomeTabTextHolder;

import java.util.ArrayList;

/**
 * The entry buttons shown in SDK mode, one row each. In button mode 0 they open their pages; any
 * other mode shows them greyed out (not clickable). The selected state marks the SDK-mode entry.
 */
public class BBSHomeTabSdkModeButtonAdapter extends BBSMultipartAdapter.SubAdapter<BBSHomeTabTextHolder> {
    private final ArrayList<ButtonTypeData> buttons;
    private int buttonMode;
    private boolean sdkModeVisible;
    private boolean sdkModeSelected;

    public BBSHomeTabSdkModeButtonAdapter(BBSMultipartAdapter multipartAdapter, ArrayList<ButtonTypeData> buttons) {
        super(multipartAdapter);
        this.buttons = buttons == null ? new ArrayList<ButtonTypeData>() : buttons;
    }

    public void setButtonMode(int mode) {
        buttonMode = mode;
        notifyDataSetChanged();
    }

    public void setSdkModeVisible(boolean visible) {
        sdkModeVisible = visible;
        notifyDataSetChanged();
    }

    public void setSdkModeSelected(boolean selected) {
        sdkModeSelected = selected;
        notifyDataSetChanged();
    }

    @Override
    public BBSHomeTabTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BBSHomeTabTextHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(BBSHomeTabTextHolder holder, int position) {
        ButtonTypeData button = buttons.get(position);
        holder.bind(button.name, buttonMode == 0 ? button.url : null);
        holder.itemView.setEnabled(buttonMode == 0);
        holder.itemView.setSelected(sdkModeSelected);
    }

    @Override
    public int getItemCount() {
        return sdkModeVisible ? buttons.size() : 0;
    }
}
