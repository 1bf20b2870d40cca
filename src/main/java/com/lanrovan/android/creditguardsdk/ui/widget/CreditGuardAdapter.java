/*
 * Feeds a swipe-menu list with one flat sequence of rows: a header followed by the repayment
 * details, then a header followed by the items waiting to be added, with each section left out
 * when it is empty. setFinance(), setDetails() and setToBeAddList() each rebuild that sequence
 * through refreshItems(). setDetails() also works out how much each pending detail lacks from the
 * balance, passes the total to the dashboard and updates the footer's add-button state. View types
 * 0, 1 and 2 select the detail, to-be-added and title holders, and only type 0 rows get a swipe
 * action.
 */
package com.lanrovan.android.creditguardsdk.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.ui.view.swipemenulistview.SwipeMenu;
import com.lanrovan.android.creditguardsdk.ui.view.swipemenulistview.SwipeMenuCreator;
import com.lanrovan.android.creditguardsdk.ui.view.swipemenulistview.SwipeMenuItem;
import com.lanrovan.android.creditguardsdk.ui.view.swipemenulistview.SwipeMenuListView;
import com.lanrovan.android.creditguardsdk.ui.vo.ItemTitle;
import com.lanrovan.android.creditguardsdk.ui.vo.ToBeAddUiData;
import com.lanrovan.android.creditguardsdk.utils.DisplayUtils;
import com.lanrovan.android.creditguardsdk.utils.NumberUtils;
import com.lanrovan.android.creditguardsdk.utils.StorageUtils;
import com.lanrovan.creditguard.protocol.vo.CreditGuardDetail;
import com.lanrovan.creditguard.protocol.vo.CreditGuardListToBeAdded;
import com.lanrovan.creditguard.protocol.vo.Finance;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 类CreditGuardAdapter：详单Adapter
 */
public class CreditGuardAdapter extends BaseAdapter {

  /**
   * Flattened rows shown by the list; rebuilt by refreshItems() and read by position in getItem()
   * and in the swipe menu listener.
   */
  final ArrayList<Object> items = new ArrayList<>(0);
  private final ArrayList<CreditGuardDetail> details = new ArrayList<>(0);
  private final ArrayList<ToBeAddUiData> toBeAddList = new ArrayList<>(0);
  private final LayoutInflater inflater;
  /**
   * Held weakly so the adapter does not keep the activity alive; get() may return null once the
   * activity is gone.
   */
  WeakReference<Activity> activityRef;
  private Finance finance;
  private DashBoardHolder dashBoardHolder;
  private AddRepaymentHolder addRepaymentHolder;
  private SwipeMenuListView listView;

  public CreditGuardAdapter(Activity activityRef, SwipeMenuListView listView,
      DashBoardHolder holder, AddRepaymentHolder addRepaymentHolder) {
    this.inflater = activityRef.getLayoutInflater();

    this.activityRef = new WeakReference<>(activityRef);
    this.listView = listView;
    this.dashBoardHolder = holder;
    this.addRepaymentHolder = addRepaymentHolder;
    setupSwipeMenu();
  }

  @Override
  public int getViewTypeCount() {
    return 3;
  }

  @Override
  public int getItemViewType(int position) {
    // Any item that is not a detail, a to-be-added entry or a title, including null past the end,
    // falls back to type 0.
    int type = 0;
    final Object item = getItem(position);
    if (item instanceof CreditGuardDetail) {
      type = 0;
    } else {
      if (item instanceof ToBeAddUiData) {
        type = 1;
      } else if (item instanceof ItemTitle){
        type = 2;
      }
    }
    return type;
  }

  public void setFinance(Finance finance) {
    this.finance = finance;
    dashBoardHolder.setFinance(finance);
    // A copy is passed because setDetails() clears this.details before reading its argument, and
    // passing the field itself would empty it. Re-running setDetails() recomputes the shortfalls
    // against the new balance.
    setDetails(new ArrayList<>(details));
  }

  private void updateAddRepaymentState(){
    // Adding stays enabled while fewer than 6 details are held; 6 or more disables it.
    addRepaymentHolder.setAddEnabled(StorageUtils.sizeOf(details) < 6);
  }

  public void setToBeAddList(boolean isInitData, List<CreditGuardListToBeAdded> toBeAddList) {
    if (StorageUtils.isEmpty(toBeAddList)) {
      this.toBeAddList.clear();
    } else {
      int size = toBeAddList.size();
      ArrayList<ToBeAddUiData> list = new ArrayList<>(size);
      for (int i = 0; i < size; ++i) {
        CreditGuardListToBeAdded in = toBeAddList.get(i);
        // Entries of type 2 that carry an accId are skipped and never shown.
        if (in.type == 2 && in.accId != null) {
          continue;
        }
        ToBeAddUiData out = new ToBeAddUiData(in);
        // Each entry is compared against the previous list before that list is replaced, so an
        // entry is new only if no equal key was there before; the first load marks none as new.
        // Example: old keys A and new keys A and B mark only B as new.
        out.isNew = isInitData ? false : !this.toBeAddList.contains(out);
        list.add(out);
      }
      this.toBeAddList.clear();
      this.toBeAddList.addAll(list);
    }

    refreshItems();
  }

  public void setDetails(List<CreditGuardDetail> details) {
    this.details.clear();

    // Running balance in cents; a missing finance counts as zero, so every pending amount becomes
    // a shortfall.
    long balance = finance == null ? 0 : finance.balance;
    long total = 0;
    if (details != null) {
      int size = details.size();
      for (int i = 0; i < size; i++) {
        CreditGuardDetail detail = details.get(i);
        this.details.add(detail);
        // Only details with status 5 and a positive predicted amount get a message; all others
        // keep their statusMsg unchanged.
        if (detail.status == 5) {
          long predict = detail.predictMoney == null ? 0 : detail.predictMoney;
          if (predict > 0) {
            if (balance <= 0) {
              detail.statusMsg = CgApplication.getFormattedString(R.string.cg_charge_hint,
                  NumberUtils.formatCents(predict));
              total += predict;
              balance = balance - predict;
            } else if (balance >= predict) {
              detail.statusMsg = "";
              balance = balance - predict;
            } else {
              // Partly covered: the shortfall is the predicted amount minus the remaining balance.
              // Example: a balance of 1000 with predictions 600, 700 and 300 gives no hint, then
              // 300, then 300 once the balance is 0, for a total of 600.
              long tmp = balance - predict;
              tmp = Math.abs(tmp);
              detail.statusMsg = CgApplication.getFormattedString(R.string.cg_charge_hint,
                  NumberUtils.formatCents(Math.abs(tmp)));
              total += tmp;
              balance = 0;
            }
          }
        }
      }
    }

    // The summed shortfall drives the dashboard's recharge hint.
    dashBoardHolder.setRechargeAmount(total);
    updateAddRepaymentState();
    refreshItems();
  }

  private void refreshItems() {
    items.clear();
    if (!StorageUtils.isEmpty(details)) {
      items.add(ItemTitle.createDetailTitle());
      items.addAll(details);
    }
    if (!StorageUtils.isEmpty(toBeAddList)) {
      items.add(ItemTitle.createToBeAddTitle());
      items.addAll(toBeAddList);
    }
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return StorageUtils.sizeOf(items);
  }

  public int getDetailCount(){
    return StorageUtils.sizeOf(details);
  }

  public int getToBeAddCount(){
    return StorageUtils.sizeOf(toBeAddList);
  }

  @Override
  public Object getItem(int position) {
    return StorageUtils.getOrNull(items, position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    final Object item = getItem(position);
    final int type = getItemViewType(position);
    final Object tag = convertView == null ? null : convertView.getTag();

    if (type == 2) {
      final ItemTitleHolder holder;
      // A recycled view is reused only when its tag holds the holder for this row's type;
      // otherwise a new view is inflated.
      if (tag == null || !(tag instanceof ItemTitleHolder)) {
        holder = new ItemTitleHolder();
        convertView = holder.createView(inflater, parent);
        convertView.setTag(holder);
      } else {
        holder = (ItemTitleHolder) tag;
      }
      holder.bindTitle(item == null ? null : (ItemTitle) item);
    } else if (type == 0) {
      final DetailHolder holder;
      if (tag == null || !(tag instanceof DetailHolder)) {
        holder = new DetailHolder(activityRef.get());
        convertView = holder.createView(inflater, parent);
        convertView.setTag(holder);
      } else {
        holder = (DetailHolder) convertView.getTag();
      }

      if (activityRef.get() instanceof DetailHolder.OnImpBillClickListener){
        holder.setImpBillListener((DetailHolder.OnImpBillClickListener) activityRef.get());
      }
      // Detail holders receive the number of details, while to-be-added holders receive the last
      // row index of the whole list.
      holder.setPosition(getDetailCount());
      holder.bind(item == null ? null : (CreditGuardDetail) item, position);

    } else if (type == 1) {
      final ToBeAddedHolder holder;
      if (tag == null || !(tag instanceof ToBeAddedHolder)) {
        holder = new ToBeAddedHolder(activityRef.get());
        convertView = holder.createView(inflater, parent);
        convertView.setTag(holder);
      } else {
        holder = (ToBeAddedHolder) convertView.getTag();
      }
      holder.setPosition(getCount() - 1);
      holder.bind(item instanceof ToBeAddUiData ? (ToBeAddUiData) item : null, position);

    }
    return convertView;
  }

  private void setupSwipeMenu() {
    listView.setMenuCreator(new SwipeMenuCreator() {

      @Override
      public void create(SwipeMenu menu) {
        // Only detail rows (type 0) get the single close item: red, 80 dp wide, with title size
        // 18.
        if (menu.getViewType() == 0) {
          Context context = CgApplication.getContext();
          SwipeMenuItem openItem = new SwipeMenuItem(context);
          openItem.setBackground(R.color.cg_global_red);
          openItem.setWidth(DisplayUtils.dpToPx(80));
          openItem.setTitle(R.string.cg_close);
          openItem.setTitleSize(18);
          openItem.setTitleColor(context.getResources().getColor(R.color.cg_global_white));
          menu.addMenuItem(openItem);
        }
      }
    });

    listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        if (menu.getViewType() == 0) {
          // The position is looked up in the flattened rows, so a header position yields a
          // non-detail item and is ignored.
          Object item = StorageUtils.getOrNull(items, position);
          if (item != null && item instanceof CreditGuardDetail) {
            final CreditGuardDetail detail = (CreditGuardDetail) item;
            new DetailHolder(activityRef).showActionDialog(detail);
          }
        }
        return false;
      }
    });
  }
}
