/*
 * A single-row section of a multipart adapter that shows the horizontal strip of question types.
 * Each holder it creates gets the presenter and the scroll synchronizer. Each setter replaces its
 * field and calls notifyDataSetChanged, so the row is bound again with both the list and the
 * selection.
 */
package com.lanrovan.android.bbs.sdk.tipstab.type;

import android.view.ViewGroup;

import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionType;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;
import com.lanrovan.android.bbs.sdk.tipstab.BBSTipsTabContract;

import java.util.List;

public class BBSTipsTabTypeAdapter extends BBSMultipartAdapter.SubAdapter<BBSTipsTabTypeHolder> {
    private BBSTipsTabContract.BBSTipsTabPresent present;
    private BBSTipsTabTypeHolder.CoordinateSynchronizer synchronizer;

    public BBSTipsTabTypeAdapter(BBSMultipartAdapter multipartAdapter,
                                 BBSTipsTabContract.BBSTipsTabPresent present,
                                 BBSTipsTabTypeHolder.CoordinateSynchronizer synchronizer) {
        super(multipartAdapter);
        this.present = present;
        this.synchronizer = synchronizer;
    }

    @Override
    public BBSTipsTabTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BBSTipsTabTypeHolder.create(parent, present, synchronizer);
    }

    @Override
    public void onBindViewHolder(BBSTipsTabTypeHolder holder, int position) {
        // Items go in before the selection because the holder's setSelectedType reads the list
        // with contains. If the selection is non-null while the list is still null, that call
        // would throw.
        holder.setItems(items);
        holder.setSelectedType(selectedType);
    }

    @Override public int getItemCount() {
        return 1;
    }

    private List<BBSQuestionType.DataBean> items;
    private BBSQuestionType.DataBean selectedType;

    public List<BBSQuestionType.DataBean> getItems() {
        return items;
    }

    public void setItems(List<BBSQuestionType.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public BBSQuestionType.DataBean getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(BBSQuestionType.DataBean selectedType) {
        this.selectedType = selectedType;
        notifyDataSetChanged();
    }
}
