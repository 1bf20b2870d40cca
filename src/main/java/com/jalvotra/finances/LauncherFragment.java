/*
 * An entry fragment with an empty layout that starts MainFundActivity and finishes its own
 * activity as soon as its UI is initialized. A fragment result repeats that step only for a
 * successful gesture result, with request 11 and result 1. Any other result just finishes the
 * activity.
 */
package com.jalvotra.finances;

import android.content.Intent;
import android.os.Bundle;

import com.jalvotra.financessdk.finances.MainFundActivity;
import com.jalvotra.iframe.BaseFinancesFragment;
import com.quarevan.financial.R;

public class LauncherFragment extends BaseFinancesFragment
{

   public final static int RESULT_OK = 1;
   public final static int RC_GESTURE_ON = 11;
   
   
   @Override
   protected int getRootLayoutId()
   {
      return R.layout.empty;
   }

   @Override
   protected void initUI()
   {
      doMain();
   }

   @Override
   public void onFragmentResult(int requestCode, int resultCode, Bundle data)
   {
      super.onFragmentResult(requestCode, resultCode, data);
      if(requestCode == RC_GESTURE_ON&&resultCode == RESULT_OK){
         doMain();
      }else{
         getActivity().finish();
      }
   }
   private void doMain(){
      startActivityForResult(new Intent(getBaseActivity(), MainFundActivity.class), 5);
      getActivity().finish();
   }
}
