/*
 * Drives the dashboard header, showing the balance, accumulated income, annualized return, the
 * amount still on its way and a recharge hint. inflate() must run before setFinance() or
 * setRechargeAmount(), because both write into the views it finds. The adapter calls setFinance()
 * first and then, from its setDetails(), setRechargeAmount() with the summed shortfall. As a
 * result the hint first reflects the old amount and is then corrected. Clicks either open the
 * default browser for recharge or dismiss the hint for the holder's lifetime.
 */
package com.lanrovan.android.creditguardsdk.ui.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrovan.android.creditguardsdk.ActionEventLog;
import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.utils.DisplayUtils;
import com.lanrovan.android.creditguardsdk.utils.NumberUtils;
import com.lanrovan.android.creditguardsdk.utils.UIHelper;
import com.lanrovan.creditguard.protocol.vo.Finance;

import java.lang.ref.WeakReference;

/**
 * 类DashBoardHolder：仪表盘/充值引导
 */
public class DashBoardHolder implements OnClickListener {

  private View rootView;

  private TextView rechargeButton;
  private TextView balanceText;
  private TextView buyOnWayText;
  private TextView accumulatedIncomeText;
  private TextView annualReturnText;

  private ViewGroup hintLayout;
  private TextView hintText;

  private Finance finance;
  private long rechargeAmount;
  /**
   * Once the close button sets this flag it is never cleared, so the hint stays hidden on every
   * later update.
   */
  private boolean hintDismissed = false;

  private WeakReference<Activity> activityRef;

  public View inflate(LayoutInflater inflater){
    rootView = inflater.inflate(R.layout.cg_lay_dash_board, null);
    rechargeButton = rootView.findViewById(R.id.tvRecharge);
    rechargeButton.setOnClickListener(this);
    balanceText = rootView.findViewById(R.id.tvCGBalance);
    buyOnWayText = rootView.findViewById(R.id.tvNoReach);
    accumulatedIncomeText = rootView.findViewById(R.id.tvProfit);
    annualReturnText = rootView.findViewById(R.id.tvProfitPerYear);

    // 充值引导
    hintLayout = rootView.findViewById(R.id.hintLayout);
    rootView.findViewById(R.id.ivCloseHint).setOnClickListener(this);
    hintText = rootView.findViewById(R.id.tvHint);
    // The hint starts hidden until setRechargeAmount() decides whether to show it.
    hintLayout.setVisibility(View.GONE);

    return rootView;
  }

  public View getRootView(){
    return rootView;
  }

  public int getRootHeight(){
    return rootView.getHeight();
  }

  public DashBoardHolder(Activity activity){
    if (activity != null) {
      activityRef = new WeakReference<>(activity);
    }

  }

  public void setFinance(Finance finance){
    this.finance = finance;
    String unknown = CgApplication.getContext().getString(R.string.cg_number_unknown);
    // Negative values and a missing finance show the unknown placeholder instead of a formatted
    // amount.
    this.balanceText.setText(finance==null || finance.balance < 0 ? unknown : NumberUtils.formatCents(finance.balance));
    this.accumulatedIncomeText.setText(finance==null || finance.accumulatedIncome < 0 ? unknown : NumberUtils.formatCents(finance.accumulatedIncome));
    this.annualReturnText.setText(finance==null || finance.annualizedReturn < 0 ? unknown : (NumberUtils.formatCents(finance.annualizedReturn)+" %"));
    this.updateNoReachText(finance);
    // Re-applies the stored amount so the hint follows the new balance.
    this.setRechargeAmount(rechargeAmount);
  }

  private void updateNoReachText(Finance finance){

    // Hidden unless a finance exists with a positive amount still on its way.
    if (finance!=null && finance.buyOnWayAmt > 0l) {
      buyOnWayText.setVisibility(View.VISIBLE);
      buyOnWayText.setText(CgApplication.getContext().getString(R.string.cg_charge_no_reach, NumberUtils.formatCents(finance.buyOnWayAmt)));
    } else {
     buyOnWayText.setVisibility(View.GONE);
    }
  }

  public void setRechargeAmount(long amount){
    this.rechargeAmount = amount;
    if (hintDismissed) {
      hintLayout.setVisibility(View.GONE);
    } else {
      // With no shortfall, the hint hides when the balance is positive and otherwise shows the
      // introduction text; a positive amount shows how much to recharge.
      if (amount <= 0){
        if (finance !=null && finance.balance > 0){
          hintLayout.setVisibility(View.GONE);
          hintText.setVisibility(View.GONE);
        } else {
          hintLayout.setVisibility(View.VISIBLE);
          hintText.setVisibility(View.VISIBLE);
          hintText.setText(CgApplication.getContext().getString(R.string.cg_charge_introduce));
        }
      } else {
        hintLayout.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.VISIBLE);
        hintText.setText(CgApplication.getContext().getString(R.string.cg_charge_hint, NumberUtils.formatCents(amount)));
      }
    }
  }

  public int[] getRechargeButtonLocation(){
    int[] location = new int[2];
    rechargeButton.getLocationInWindow(location);
    // Only x is changed, to the gap between the button's right edge and the screen's right edge; y
    // stays the window coordinate. Example: a width of 1080, x of 900 and button width of 150 give
    // 30.
    location[0] = DisplayUtils.getScreenWidth() - location[0] - rechargeButton.getWidth();
    return location;
  }


  @Override
  public void onClick(View v) {
    Activity activity = null;
    if (activityRef !=null) {
       activity = activityRef.get();
    }

    // Clicks are ignored when no activity was given, when it has been collected or when it is
    // finishing.
    if (activity == null || activity.isFinishing()){
      return;
    }
    int id = v.getId();
    if (R.id.tvRecharge == id) {
      UIHelper.startDefaultBrowser(activity);
      ActionEventLog.logEvent(2504);
    } else if (R.id.ivCloseHint == id) {
      hintDismissed = true;
      if (hintLayout != null) {
        hintLayout.setVisibility(View.GONE);
      }
    }
  }

}
