/*
 * Keeps the activity's view pager in step with its tab layout. Selecting a tab scrolls the pager,
 * with animation, to the page at the same position, and reselecting or unselecting a tab does
 * nothing.
 */
package unnamed;

import com.finance.asset.presentation.main.VipActivity;
import com.lanrovan.android.financelib.widget.WacTabLayout;

public final class VipTabListener
  implements WacTabLayout.OnTabSelectedListener
{
  public final VipActivity activity;

  public VipTabListener(VipActivity vipActivity)
  {
    this.activity = vipActivity;
  }
  
  @Override
  public final void onTabReselected(WacTabLayout.Tab tab) {}
  
  @Override
  public final void onTabSelected(WacTabLayout.Tab tab)
  {
    this.activity.viewPager.setCurrentItem(tab.getPosition(), true);
  }
  
  @Override
  public final void onTabUnselected(WacTabLayout.Tab tab) {}
}
