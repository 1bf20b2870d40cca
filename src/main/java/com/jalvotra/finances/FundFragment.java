/*
 * A fund web page that answers actions requested from its WebView with native screens, file
 * access, JavaScript callbacks or share flows. Purchase and redeem pass two gates in order.
 * isValid() checks login, phone binding and password state, and isAuth() checks real-name
 * verification; a failed gate opens a child fragment for a result instead of trading.
 * onFragmentResult reloads the current URL through overrideUrl after a successful child flow so
 * the page can retry. mTempAuth and mIsSendAuthTask are shared between the background auth-check
 * callback and onFragmentResult.
 */
package com.jalvotra.finances;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.jalvotra.fund.BaseFundActivity;
import com.jalvotra.fund.BaseFundWebFragment;
import com.jalvotra.fund.util.Helper;
import com.jalvotra.login.AccBindPhoneFragment;
import com.jalvotra.login.BindFillPhone;
import com.jalvotra.login.FillPhone;
import com.jalvotra.login.ResetPwdFragment;
import com.jalvotra.setting.PersonCenterFragment;
import com.jalvotra.share.ChooserShare;
import com.jalvotra.share.ShareController;
import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quavovia.UserProfile;
import com.quavovia.data.ThirdData;
import com.quavovia.data.UserActionLog;
import com.quavovia.task.ITaskCallback;
import com.quavovia.task.Response;
import com.quavovia.task.Task;
import com.quavovia.task.TaskProcessor;
import com.quavovia.util.DownloadManager;
import com.fund123.sdk.R;
import com.soltabex.share.data.ShareData;
import com.soltabex.share.listener.IWCShareListener;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class FundFragment extends BaseFundWebFragment
{

   @Override
   protected int getRootLayoutId()
   {
      return super.getRootLayoutId();
   }

   /**
    * RC_LOGIN is used for both the login and bind-phone screens; request codes 2 and 3 used by
    * isValid() are handled the same way in onFragmentResult.
    */
   final public static int RC_LOGIN = 4;
   final public static int RC_AUTH = 5;
   /**
    * Set when the auth screen returns success, so isAuth() passes before the profile flags change;
    * cleared whenever a purchase or redeem goes through.
    */
   private boolean mTempAuth = false;
   /**
    * Prevents a second auth screen from being added while one is already waiting for its result;
    * cleared when the RC_AUTH result arrives.
    */
   private boolean mIsSendAuthTask = false;
   @Override
   public boolean login(String url)
   {
      // Returns false only when the user is not logged in and the login screen was opened. A
      // logged-in user whose profile key 17 is 0 gets a background check with needAuth false,
      // which only refreshes stored profile data and never opens the auth screen.
      boolean result = true;
      if (!GlobalInfo.getInstance().isValidUser())
      {
         FillPhone fragment = new FillPhone();
         addFragmentForResult(fragment, RC_LOGIN);
         result = false;
      } else  {
         // 检查是否已经实名
         if(UserProfile.get(17,0)==0){
            checkPersonAuth(false);
         }
      }
      return result;
   }

   @Override
   public void gotoNews()
   {
      // Each goto method runs the base handler first and then pushes the matching native fragment.
      super.gotoNews();
      add(new com.jalvotra.newscenter.NewsCenter());
   }

   @Override
   public void gotoPersonCenter()
   {
      super.gotoPersonCenter();
      add(new PersonCenterFragment());
   }

   @Override
   public void gotoSetting()
   {
      super.gotoSetting();
      add(new com.jalvotra.setting.SettingFragment());
   }

   @Override
   public void gotoWeb(String url)
   {
      ((BaseFundActivity) getBaseActivity()).showLoading();
      // Disabling the WebView for 1500 ms blocks further taps on the page while the new fragment
      // is added.
      mWebView.setEnabled(false);
      new Handler().postDelayed(new Runnable()
      {
         @Override
         public void run()
         {
            ((BaseFundActivity) getBaseActivity()).hideLoading();
            mWebView.setEnabled(true);
         }
      }, 1500);

      // The redirect handed to the new FundFragment is cut from the URL using the markers "goto?"
      // and "&hurl".
      String redirect = Helper.getSubStr(url, "goto?", "&hurl");
      FundFragment fundFrag = new FundFragment();
      fundFrag.setRedirect(redirect);
      add(fundFrag);
   }

   @Override
   public void read(String url)
   {
      Uri u = Uri.parse(url);
      String fileName = u.getQueryParameter("filename");
      String callBack = u.getQueryParameter("callback");
      String path = getWebSrcPath(fileName);
      // The callback name is pasted directly into a javascript: URL, so it must be a plain or
      // dotted identifier. For example, app.onRead passes and x();y is rejected. A file name
      // resolving outside the web source directory also ends the call without a reply.
      if (path == null || callBack == null
            || !callBack.matches("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*"))
      {
         return;
      }
      String content = DownloadManager.getFileContent(path);
      try {
         // URL-encoding turns quotes and line breaks into percent escapes, so they cannot end the
         // string literal built below, and the page has to decode the text. If encoding throws,
         // the exception is ignored and the text is used unencoded.
         content = URLEncoder.encode(content, "utf-8");
      } catch (Exception e) {}
      String newUrl = "javascript:window.top." + callBack + "(\"" + content + "\")";
      mWebView.loadUrl(newUrl);
   }

   @Override
   public void note(String url)
   {
      Uri u = Uri.parse(url);
      String fileName = u.getQueryParameter("filename");
      String content = u.getQueryParameter("content");
      String path = getWebSrcPath(fileName);
      // The content is written only when the file path stays inside the web source directory.
      if (path == null)
      {
         return;
      }
      DownloadManager.writeFile(path, content);
   }

   /**
    * Joins fileName onto the web source directory and returns that joined path only when its
    * canonical form lies inside the directory. For example, base /data/web/ with "../x"
    * canonicalizes to /data/x and gives null. The separator is added to the canonical directory so
    * a sibling like /data/web2/f cannot match as a prefix. An IOException is logged and also gives
    * null.
    */
   private static String getWebSrcPath(String fileName)
   {
      String base = com.quavovia.util.Helper.getWebSrc() + "/";
      String path = base + fileName;
      try
      {
         String dir = new File(base).getCanonicalPath();
         if (!dir.endsWith(File.separator))
         {
            dir += File.separator;
         }
         if (new File(path).getCanonicalPath().startsWith(dir))
         {
            return path;
         }
      } catch (IOException e)
      {
         Frame.logFile(e);
      }
      return null;
   }

   @Override
   public void getRed()
   {
      add(new RedHtml());
   }

   @Override
   public void purchaseFund(String url)
   {
      // The WebView is disabled before any check. The base purchase runs only when the login and
      // binding checks pass and the real-name check passes, and mTempAuth is cleared then so the
      // next trade relies on the stored profile flags again.
      setWebViewDisable();
      if (isValid())
      {
         // 判断用户是否已实名
         if (!isAuth())
         {
            // 检查用户是否实名
            checkPersonAuth();
         } else {
            mTempAuth = false;
            super.purchaseFund(url);
         }
      }
   }

   @Override
   public void redeemFund(String url)
   {
      // Applies the same disable, login, binding and real-name gates as purchaseFund before the
      // base redeem.
      setWebViewDisable();
      if (isValid())
      {
         // 判断用户是否已实名
         if (!isAuth())
         {
            // 检查用户是否实名
            checkPersonAuth();
         } else {
            mTempAuth = false;
            super.redeemFund(url);
         }
      }
   }
   
   private boolean isAuth(){
      // Passes after a successful auth screen in this session, when profile key 17 is 1, or when
      // key 23 is 1, which checkPersonAuth sets after saving a third-party token.
      return mTempAuth || UserProfile.get(17, 0) ==1 || UserProfile.get(23, 0) ==1;
   }

   private boolean isValid()
   {
      // Returns true only for a logged-in user whose account needs no further step; otherwise it
      // opens exactly one child screen and returns false. With key 21 not 1 and no phone in key
      // 10, the bind screen opens. With key 21 set and no phone, key 22 picks between two bind
      // screens. With key 21 set, a phone present and key 22 not 1, the reset-password screen
      // opens with that phone. Key 21 not 1 with a phone bound returns true.
      boolean result = false;
      if (!GlobalInfo.getInstance().isValidUser())
      {
         FillPhone fragment = new FillPhone();
         addFragmentForResult(fragment, RC_LOGIN);
      } else {
         // 手机是否开户
         final boolean isLanrovanAcc = UserProfile.get(21, 0) == 1;
         // 是否绑定手机
         boolean isBindPhone = Helper.isValidString(UserProfile.get(10));
         boolean isChangePwd = UserProfile.get(22, 0) == 1;

         if (!isLanrovanAcc)
         {
            // 手机没有开户走绑定流程
            if (!isBindPhone)
            {
               // 进行手机绑定的流程
               AccBindPhoneFragment fragment = new AccBindPhoneFragment();
               addFragmentForResult(fragment, RC_LOGIN);
               return result;
            }
         } else {
            // 开户
            if (!isBindPhone)
            {
               // 修改过密码
               if (isChangePwd)
               {
                  // 绑定已经改过密码的基金手机号
                  AccBindPhoneFragment fragment = new AccBindPhoneFragment();
                  addFragmentForResult(fragment, 2);
               } else {
                  // 进入默认密码的绑定
                  BindFillPhone fragment = new BindFillPhone();
                  addFragmentForResult(fragment, 2);
               }
               return result;
            } else {
               // 绑定过手机号码
               if (!isChangePwd)
               {
                  // 未修改密码
                  Bundle b = new Bundle();
                  b.putString("extra.phone", UserProfile.get(10));
                  ResetPwdFragment fragment = new ResetPwdFragment();
                  fragment.setRequestData(b);
                  addFragmentForResult(fragment, 3);
                  return result;
               }
            }
         }
         // 能走到这里一定是已经开过户的，进行相一交易
         result = true;
      }
      return result;
   }
   @Override
   public void onFragmentResult(int requestCode, int resultCode, Bundle data)
   {
      super.onFragmentResult(requestCode, resultCode, data);
      // Result code 1 means the child flow succeeded, and the page reloads for login, bind and
      // reset results. RC_AUTH always clears the in-flight flag and, on success, also sets
      // mTempAuth before reloading.
      switch (requestCode)
      {
      case RC_LOGIN:
      case 2:
      case 3:
         if (resultCode == 1)
         {
            overrideUrl(mWebView, mUrl);
         }
         break;
      case RC_AUTH:
         mIsSendAuthTask = false;
         if (resultCode == 1)
         {
            mTempAuth = true;
            overrideUrl(mWebView, mUrl);
         }
         break;
      // Logs the outcome as "1" or "0" under action 36 when mFundType is 101, otherwise under 59;
      // a successful result with mFundType 101 also removes this fragment.
      case 101:
         if(mFundType == 101){
            UserActionLog.getInstance().onSave(36, resultCode == 1?"1":"0");
         }else{
            UserActionLog.getInstance().onSave(59, resultCode == 1?"1":"0");
         }
         if(resultCode == 1 && mFundType == 101){
            remove();
         }
         break;
      }
   }

   @Override
   public void share(String url)
   {
      super.share(url);
      ShareData shareData = new ShareData();
      Uri u = Uri.parse(url);
      String shareUrl = u.getQueryParameter("url");
      String content = u.getQueryParameter("desc");
      String image = u.getQueryParameter("image");
      String type = u.getQueryParameter("sharetype");
      shareData.setContent(content);
      shareData.setUrl(shareUrl);
      shareData.setLocalImagePath(image);
      // With a non-empty sharetype, the data goes straight to one channel; otherwise a chooser
      // dialog is shown. Codes map 0 to 12, 1 to 13, 2 to 4 and 3 to 3. Any other number or an
      // unparsable value leaves shareType 0, which is still passed on.
      if (url.contains("sharetype") && Helper.isValidString(type))
      {
         int shareType = 0;
         try
         {
            int t = Integer.valueOf(type);

            switch (t)
            {
            case 0:
               shareType = 12;
               break;
            case 1:
               shareType = 13;
               break;
            case 2:
               shareType = 4;
               break;
            case 3:
               shareType = 3;
               break;
            }
         } catch (Exception e)
         {
            Frame.logFile(e);
         }

         shareData.setType(shareType);
         // The token and account for the chosen channel come from the stored third-party data for
         // that channel, and the listener ignores every outcome.
         ThirdData third = ThirdData.initBySourceSystem(shareType);
         shareData.setToken(third.getToken());
         shareData.setOpenId(third.getSourceAccount());
         ShareController.chooseShareType(shareData, getBaseActivity(), new IWCShareListener()
         {
            @Override
            public void onSuccess(int type)
            {

            }

            @Override
            public void onError(String errorMessage, int type)
            {
            }

            @Override
            public void onCancel(int type)
            {
            }
         }, this);
      } else {
         ChooserShare shareFragment = new ChooserShare(getBaseActivity(), this);
         Bundle b = new Bundle();
         b.putSerializable("extra.share.data", shareData);
         shareFragment.setRequestData(b);
         shareFragment.show();
      }
   }

   /**
    * The variant used by purchase and redeem, which may open the auth screen or reload the page.
    */
   private void checkPersonAuth()
   {
      checkPersonAuth(true);
   }

   /**
    * Runs a background task that reads bind and verify info. When the account is bound, it saves
    * name, phone, id number and email into the profile. Key 17 gets the verify value only when
    * verify is 1 and both phone and email are non-empty, otherwise 0. A token under userSource is
    * saved as third-party data and sets key 23. Returns false only for a null or failed response.
    */
   private void checkPersonAuth(final boolean needAuth)
   {
      TaskProcessor.getInstance().createCheckBindAuthInfoTask(new ITaskCallback()
      {
         @Override
         public boolean onFinish(Task t, Response res)
         {
            final PersonInfoAuth auth = new PersonInfoAuth();
            boolean isAuthed = false;
            if (res != null && res.isSucceed())
            {
               String content = res.getJsonContent();
               try
               {
                  boolean hasAuthPhone = false, hasAuthEmail = false;
                  JSONObject json = new JSONObject(content);
                  int verify = json.optInt("verify");
                  boolean isBind = json.optBoolean("bind");
                  isAuthed = (json.optInt("verify") == 1 ? true : false);
                  if (isBind)
                  {
                     // 已经绑定过了信息
                     String name = json.optString("realName");
                     String idno = json.optString("idNo");
                     String phone = json.optString("mobile");
                     String email = json.optString("email");
                     hasAuthPhone = Helper.isValidString(phone);
                     hasAuthEmail = Helper.isValidString(email);
                     UserProfile.put(13, name);
                     UserProfile.put(15, phone);
                     UserProfile.put(14, idno);
                     UserProfile.put(16, email);
                  }
                  // For example, verify 1 with a phone but an empty email gives false and key 17
                  // becomes 0. When bind is false, both flags stay false, so key 17 is always 0.
                  isAuthed = isAuthed && hasAuthEmail && hasAuthPhone;
                  UserProfile.put(17, isAuthed ? verify : 0);

                  boolean hasToken = false;
                  JSONObject user = json.optJSONObject("userSource");
                  if (user != null)
                  {
                     String token = user.optString("token");
                     if (Helper.isValidString(token))
                     {
                        String refreshToken = user.optString("refreshToken");
                        String sourceAccount = user.optString("sourceAccount");
                        int sourceSystem = user.optInt("sourceSystem");
                        ThirdData third = ThirdData.initBySourceSystem(101);
                        third.setToken(token);
                        third.setTokenSecret(refreshToken);
                        third.setSourceAccount(sourceAccount);
                        third.setSourceSystem(sourceSystem);
                        third.setUpdateState(2L);
                        third.save();
                        UserProfile.put(23, 1);
                        hasToken = true;
                     }
                  }
                  // Returning here skips the auth-screen branch below, so a user with a saved
                  // token but no verification is not sent to the auth screen.
                  if (isAuthed || hasToken)
                  {
                     // 已经实名，获取了Token 的可以去交易
                     if (needAuth)
                     {
                        if (isVisible())
                        {
                           getBaseActivity().runOnUiThread(new Runnable()
                           {
                              @Override
                              public void run()
                              {
                                 overrideUrl(mWebView, mUrl);
                              }
                           });
                        }
                     }
                     return true;
                  }
               } catch (Exception e)
               {
                  // 未实名
                  Frame.logFile(e);
                  isAuthed = false;
               }

               // The flag is set before posting, so another check finishing before the screen
               // appears does not add a second auth screen.
               if (needAuth && !isAuthed && (!mIsSendAuthTask))
               {
                  // 未实名跳转到个人信息中填写认证信息
                  if (isVisible())
                  {
                     mIsSendAuthTask = true;
                     getBaseActivity().runOnUiThread(new Runnable()
                     {
                        @Override
                        public void run()
                        {
                           addFragmentForResult(auth, RC_AUTH);
                        }
                     });
                  }
               }
               return true;
            }

            // For a null or failed response, trading paths open the auth screen at most once,
            // while the silent check from login only shows a network-error toast.
            if (needAuth)
            {
               if (!mIsSendAuthTask)
               {
                  mIsSendAuthTask = true;
                  addFragmentForResult(auth, RC_AUTH);
               }
            } else {
               Frame.getInstance().toastPrompt("网络异常");
            }
            return false;
         }

         @Override
         public void onStart(Task t)
         {

         }
      });
   }
   
   @Override
   public void popNewActivity(String url)
   {
      // Opens the URL in a separate PopActivity under the extra "extra.url", using the
      // push_left_in and push_left_out transition.
      Intent i = com.quavovia.util.Helper.getLanrovanIntent(getBaseActivity(), PopActivity.class);
      Bundle b =new Bundle();
      b.putString("extra.url", url);
      i.putExtras(b);
      getBaseActivity().startActivity(i);
      getBaseActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
     Frame.log("a", "a");
   }
   
    
}
