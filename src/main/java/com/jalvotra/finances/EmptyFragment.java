/*
 * A placeholder fragment with an empty layout that removes itself from the activity's fragment
 * stack about one second after its view is created. Any fragment result delivered to it finishes
 * the hosting activity instead.
 */
package com.jalvotra.finances;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.iframe.BaseFinancesFragment;
import com.quarevan.financial.R;

public class EmptyFragment extends BaseFinancesFragment
{
   public final static int RC_INDEX_PAGE = 2003;

   @Override
   protected int getRootLayoutId()
   {
      return R.layout.empty;
   }
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      View v= super.onCreateView(inflater, container, savedInstanceState);
      new Handler().postDelayed(new Runnable()
      {
         @Override
         public void run()
         {
            // The visibility check skips removal when the fragment was hidden or detached during
            // the one-second delay.
            if(isVisible()){
               remove();
            }
         }
      }, 1000);
      return v;
   }
   @Override
   public void onFragmentResult(int requestCode, int resultCode, Bundle data)
   {
      super.onFragmentResult(requestCode, resultCode, data);
      getBaseActivity().finish();
   }
   
   @Override
   public void remove()
   {
      getBaseActivity().removeTopFragment(0, 0, false);
   }
   
}
