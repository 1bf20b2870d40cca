/*
 * Parses the agreements list out of an API response after the base class has read the common
 * fields. Each element of data.agreements adds one new ExecutorD built with 5. Each element's name
 * and URL are read but not kept, and so are focus, loginMax and registerMax. Any JSONException
 * sets businessCode to -1 and loads an error message from a string resource.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgreementsResponse extends ApiResponse3
{
   public final ArrayList agreements = new ArrayList();

   @Override
   public final void parseJson(JSONObject json)
   {
      ArrayList agreements = this.agreements;
      super.parseJson(json);
      try
      {
         JSONObject dataObject = json.getJSONObject("data");
         JSONArray dataArray = dataObject.getJSONArray("agreements");
         // The list is cleared only after both data and agreements resolve, so a response missing
         // either key leaves the earlier entries in place.
         agreements.clear();

         // the values are only read, so a missing key fails the parse
         for (int i = 0; i < dataArray.length(); ++i)
         {
            JSONObject agreementObject = dataArray.getJSONObject(i);
            ExecutorD executorD = new ExecutorD(5);
            agreementObject.getString("agreementName");
            agreementObject.getString("agreementUrl");
            agreements.add(executorD);
         }
         dataObject.getBoolean("focus");
         dataObject.getInt("loginMax");
         dataObject.getInt("registerMax");
      } catch (JSONException ignored)
      {
         // The error code is -1. The list can still hold entries added before the element that
         // failed.
         this.businessCode = -1;
         this.errorMsg = ToastUtils2.getAppContext().getString(2131820828);
      }
   }
}
