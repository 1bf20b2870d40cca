/*
 * Supplies exactly one row to the multipart list: the strip of category tabs. The adapter keeps
 * the category list and the selected category, and each setter calls notifyDataSetChanged so the
 * single holder is rebound. Binding pushes both values into the holder, which rebuilds the tab
 * views and highlights the selected one.
 */
package com.lanrovan.android.bbs.sdk.jz.hometab.type;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSJzTypeVO;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;
import com.lanrovan.android.bbs.sdk.jz.hometab.BBSHomeTabContract;

import java.util.List;

public class BBSTipsTabTypeAdapter extends BBSMultipartAdapter.SubAdapter {

  private List<BBSJzTypeVO.DataBean> dataList;
  private BBSJzTypeVO.DataBean selectedBean;
  private BBSHomeTabContract.BBSTipsTabPresent presenter;
  private BBSTipsTabTypeHolder.CoordinateSynchronizer synchronizer;

  public BBSTipsTabTypeAdapter(BBSMultipartAdapter parent,
      BBSHomeTabContract.BBSTipsTabPresent presenter,
      BBSTipsTabTypeHolder.CoordinateSynchronizer synchronizer) {
    super(parent);
    this.presenter = presenter;
    this.synchronizer = synchronizer;
  }

  public BBSTipsTabTypeHolder createHolder(ViewGroup parent, int viewType) {
    return BBSTipsTabTypeHolder.create(parent, presenter, synchronizer);
  }

  /**
   * Data must go in before the selection, because the holder checks the selection against its
   * current list.
   */
  public void bindHolder(BBSTipsTabTypeHolder holder, int position) {
    holder.setDataList(dataList);
    holder.setSelectedBean(selectedBean);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHolder((BBSTipsTabTypeHolder) holder, position);
  }

  @Override
  public int getItemCount() {
    // Always one row, even when the list is null or empty; the holder then shows no tabs.
    return 1;
  }

  public List<BBSJzTypeVO.DataBean> getDataList() {
    return dataList;
  }

  public void setDataList(List<BBSJzTypeVO.DataBean> dataList) {
    this.dataList = dataList;
    notifyDataSetChanged();
  }

  public BBSJzTypeVO.DataBean getSelectedBean() {
    return selectedBean;
  }

  public void setSelectedBean(BBSJzTypeVO.DataBean selectedBean) {
    this.selectedBean = selectedBean;
    notifyDataSetChanged();
  }
}
