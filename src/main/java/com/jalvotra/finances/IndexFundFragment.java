/*
 * The home-page version of the fund web page, loading the local index.html with generated
 * parameters. Every view creation launches launcher task -1, asks the server whether the stored
 * password is still valid, and starts EmptyActivity unless MainFundActivity.sIsReset is set. The
 * first creation per instance also logs the home-page open and launches task 50. An invalid
 * password resets the frame and shows a dialog that offers a new login.
 */
package com.jalvotra.finances;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.fund.BaseFundWebFragment;
import com.jalvotra.login.FillPhone;
import com.quavovia.Frame;
import com.quavovia.data.UserActionLog;
import com.quavovia.task.ITaskCallback;
import com.quavovia.task.Response;
import com.quavovia.task.Task;
import com.quavovia.task.TaskProcessor;
import com.quavovia.util.Helper;
import com.flurry.android.FlurryAgent;
import com.quarevan.financial.R;

import org.json.JSONObject;

public class IndexFundFragment extends FundFragment implements BaseFundWebFragment.LoadListener
{
   /**
    * Kept per instance, so a view recreated in the same fragment does not log the open event or
    * launch task 50 again.
    */
   private boolean mIsFirst = true;
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      View v = super.onCreateView(inflater, container, savedInstanceState);
     
      setLoadListener(this);
      if (mIsFirst)
      {
         FlurryAgent.logEvent("open_home_page");
         UserActionLog.getInstance().onSave(85);
         UITaskManager utm = FinancesLauncher.Launch(getActivity(), 50, null, null);
         utm.start();
         mIsFirst = false;
      }
      checkPasswordValid();
      UITaskManager utm = FinancesLauncher.Launch(getActivity(), -1, null, null);
      utm.start();
      
      if(!MainFundActivity.sIsReset){
         getBaseActivity().startActivity(new Intent(getBaseActivity(), EmptyActivity.class));
      }
      return v;
   }

   @Override
   protected String prepareUrl()
   {
      return "file:///" + Helper.getWebSrc() + "/" + Helper.WEB_VIEW_DIR + "/index.html?" + generateParam();
   }

   private void checkPasswordValid() {
      TaskProcessor.getInstance().createCheckPasswordTask(new ITaskCallback() {
         @Override
         public void onStart(Task t) {
         }
         @Override
         public boolean onFinish(Task t, Response res) {
            boolean result = false;
            if(res!=null && res.isSucceed()){
               String content = res.getJsonContent();
               try {
                  JSONObject json = new JSONObject(content);
                  // optBoolean returns false for a missing samep field, so an absent field also
                  // resets the frame and shows the dialog.
                  boolean isPasswordOk = json.optBoolean("samep");
                  if(!isPasswordOk){
                     Frame.getInstance().reset(false);
                     showInvalidPasswordDialog(getBaseActivity());
                  }
               } catch (Exception e) {
                  
               }
               // A successful response counts as handled even when the JSON could not be parsed.
               result = true;
            }
            return result;
         }
      });
   }
   
   private void showInvalidPasswordDialog(final Activity activity){
      activity.runOnUiThread(new Runnable()
      {
         @Override
         public void run()
         {
            // Built inside runOnUiThread because the task callback posts it here; the login button
            // pushes FillPhone and then dismisses the dialog.
            final CustomDialog dialog = new CustomDialog(activity, R.layout.custom_dialog);
            dialog.setCustomTitle(activity.getString(R.string.titleLoginException));
            dialog.setCustomContent(activity.getString(R.string.txtLoginExceptionDes));
            dialog.setCustomSure(activity.getString(R.string.txtLoginAgain), new View.OnClickListener(){

               @Override
               public void onClick(View v)
               {
                  add(new FillPhone());
                  dialog.dismiss();
               }
               
            });
            
            dialog.show();
         }
      });
      
   }

   @Override
   public void onFragmentResult(int requestCode, int resultCode, Bundle data)
   {
      super.onFragmentResult(requestCode, resultCode, data);
      // For the gesture request, any result other than RESULT_OK finishes the activity, and the
      // WebView is made visible in both cases.
      if (requestCode == LauncherFragment.RC_GESTURE_ON)
      {
         if (resultCode != LauncherFragment.RESULT_OK)
         {
            getActivity().finish();
         }
        mWebView.setVisibility(View.VISIBLE);
      }
   }

   @Override
   public void loadStart()
   {
   }

   @Override
   public void loadFinish()
   {
   }

   @Override
   public void loadError()
   {
   }
}
