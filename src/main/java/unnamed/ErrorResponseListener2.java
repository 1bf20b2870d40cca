/*
 * Turns a WacError from a network request into a ResultCallback outcome, with errorType choosing
 * one of seven handlings. Most types report an ApiError with code 1000 and the error's text. The
 * business-error types instead pass a JSON status object to onDone when the ServerBusinessError
 * has a detail. Type 4 replays stored agreement info, and the default type also shows an error
 * toast. Types 1 and 2 call the callback without a null check, so they need a non-null one.
 */
package unnamed;

import android.text.TextUtils;

import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorResponseListener2 extends WacErrorListener
{
   public final int errorType;
   public final ResultCallback callback;

   public ErrorResponseListener2(ResultCallback callback, int errorType)
   {
      this.errorType = errorType;
      this.callback = callback;
   }

   @Override
   public final void onErrorResponse(WacError error)
   {
      switch (this.errorType)
      {
         // Reports with getMessage rather than getErrMsg. Afterwards it throws whenever
         // ErrorQueue's list is non-empty, even though the callback has already run.
         case 0:
         {
            if (this.callback != null)
            {
               this.callback.onError(new ApiError(1000, error.getMessage()));
            }

            ArrayList errors = ErrorQueue.holder.errors;
            if (errors.size() > 0)
            {
               throw FragmentTransactionHelper.buildIndexError(errors, 0);
            }

            return;
         }
         case 1:
         {
            this.callback.onError(new ApiError(1000, error.getErrMsg()));
            return;
         }
         // A business error with a non-empty detail goes to onDone as a status object; otherwise
         // onError gets the server's own code and message, not 1000.
         case 2:
         {
            Throwable t = error.getVolleyError();
            if (t instanceof ServerBusinessError)
            {
               String detail = ((ServerBusinessError) t).detail;
               if (!TextUtils.isEmpty(detail))
               {
                  // Example result: {"status":"imgVercode","tips":detail,"msg":message}; a failed
                  // put is ignored and the partly filled object is still sent.
                  JSONObject object = new JSONObject();
                  try
                  {
                     object.put("status", "imgVercode");
                     object.put("tips", detail);
                     object.put("msg", t.getMessage());
                  } catch (JSONException ignored)
                  {

                  }
                  this.callback.onDone(object.toString());
                  break;
               }
            }

            this.callback.onError(new ApiError(error.getErrCode(), error.getErrMsg()));
            break;
         }
         case 3:
         {
            if (this.callback != null)
            {
               this.callback.onError(new ApiError(1000, error.getErrMsg()));
            }
            break;
         }
         // Does nothing when the callback is null or no agreement info is stored; stored data is
         // turned into a result by AccountMatcher.
         case 4:
         {
            if (this.callback != null)
            {
               String data = UserAgreementStorage.loadAgreementsInfo();
               if (!TextUtils.isEmpty(data))
               {
                  this.callback.onDone(AccountMatcher.buildResult(data));
               }
            }
            break;
         }
         case 5:
         {
            try
            {
               JSONObject object = new JSONObject();
               if (error.getVolleyError() instanceof ServerBusinessError)
               {
                  ServerBusinessError serverBusinessError = (ServerBusinessError) error.getVolleyError();
                  String detail = serverBusinessError.detail;
                  // Codes 2402 and 2205 become an authFailed status whatever the detail. Other
                  // codes with a detail become imgVercode through onDone.
                  if (error.getErrCode() != 2402 && error.getErrCode() != 2205)
                  {
                     if (!TextUtils.isEmpty(detail))
                     {
                        object.put("status", "imgVercode");
                        object.put("msg", serverBusinessError.getMessage());
                        object.put("tips", detail);
                        if (this.callback != null)
                        {
                           this.callback.onDone(object.toString());
                        }
                        return;
                     }
                  } else
                  {
                     // Each put is guarded on its own, so one failing key still leaves the others
                     // in the object.
                     JSONObject object1 = new JSONObject();
                     try
                     {
                        object1.put("status", "authFailed");
                     } catch (JSONException e)
                     {
                        e.printStackTrace();
                     }
                     String msg = serverBusinessError.getMessage();
                     try
                     {
                        object1.put("msg", msg);
                     } catch (JSONException e)
                     {
                        e.printStackTrace();
                     }
                     if (!TextUtils.isEmpty(detail))
                     {
                        String tips = serverBusinessError.detail;
                        try
                        {
                           object1.put("tips", tips);
                        } catch (JSONException e)
                        {
                           e.printStackTrace();
                        }
                     }
                     // Dispatched through AccountMatcher together with the callback, with no null
                     // check of its own on this path.
                     AccountMatcher.dispatchResult(object1.toString(), this.callback);
                     return;
                  }
               }
            } catch (JSONException ignored)
            {

            }
            // Reached for non-business errors, for other codes with an empty detail, or when a put
            // throws; reports code 1000.
            if (this.callback != null)
            {
               this.callback.onError(new ApiError(1000, error.getErrMsg()));
            }
            break;
         }
         // Any errorType outside 0 to 5 reports with getMessage and also shows a toast.
         default:
         {
            if (this.callback != null)
            {
               this.callback.onError(new ApiError(1000, error.getMessage()));
            }
            ToastUtils2.showErrorToast(error.getMessage());
            return;
         }
      }
   }
}
