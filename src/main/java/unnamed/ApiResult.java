/*
 * Gson-mapped result whose success flag is read from the JSON "success" field and can be forced to
 * true.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

class ApiResult {
   @SerializedName("success")
   private boolean succeeded;

   private ApiResult() {
   }

   public static void markSucceeded(ApiResult result) {
      result.succeeded = true;
   }

   /**
    * The int argument is not used, and the flag starts false.
    */
   public ApiResult(int ignored) {
   }
}
