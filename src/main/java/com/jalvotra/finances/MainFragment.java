/*
 * The main screen fragment, whose title bar has a left button opening AssetsFragment and a right
 * button opening NewsCenter with the slide_in_up and ban animations. The middle title is only a
 * label. initUI wires the title bar, and onClick dispatches on the clicked view's id.
 */
package com.jalvotra.finances;

import android.view.View;
import android.widget.TextView;

import com.jalvotra.financessdk.iframe.BaseFinancesFragment;
import com.jalvotra.newscenter.NewsCenter;
import com.jalvotra.setting.AssetsFragment;
import com.quarevan.financial.R;

public class MainFragment extends BaseFinancesFragment implements View.OnClickListener
{
   @Override
   protected int getRootLayoutId()
   {
      return R.layout.main_fragment;
   }

   @Override
   protected void initUI()
   {
        initTitle();
   }
   private void initTitle(){
      TextView vLeft = (TextView)findViewById(R.id.vLeft);
      vLeft.setText(R.string.titleAssets);
      vLeft.setOnClickListener(this);
      
      TextView vTitle = (TextView)findViewById(com.soltabex.share.R.id.vTitle);
      vTitle.setText(R.string.titleChoice);
      
      TextView vRight = (TextView)findViewById(R.id.vRight);
      vRight.setText(R.string.titleNews);
      vRight.setOnClickListener(this);
   }

   @Override
   public void onClick(View v)
   {
      switch (v.getId())
      {
      // Java case labels must be constant expressions, so this compiles only where these R.id
      // fields are final constants.
      case R.id.vLeft:
         add(new AssetsFragment());
         break;
      case R.id.vRight:
         add(new NewsCenter(),com.jalvotra.fund.R.anim.slide_in_up, com.jalvotra.fund.R.anim.ban);
         break;
      }
   }
}
