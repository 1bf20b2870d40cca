/*
 * Exception whose message is "HTTP", then the raw OkHttp response's code and reason, e.g. "HTTP
 * 404 Not Found".
 */
package unnamed;

import okhttp3.Response;

public final class HttpResponseException extends Exception {

  public HttpResponseException(ApiResponse response) {
    super(messageOf(response));

    Response raw = response.rawResponse;
    raw.code();
    raw.message();
  }

  private static String messageOf(ApiResponse response) {
    if (response == null) {
      ApiResponseHandler.throwNullPointer("response == null");
      // Throws a NullPointerException if the call above returns.
      throw null;
    } else {
      Response raw = response.rawResponse;
      int code = raw.code();
      String message = raw.message();
      return "HTTP " + code + " " + message;
    }
  }
}
