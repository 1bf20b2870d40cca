/*
 * Turns a WacError into a callback error chosen by type. For a ResultCallback target, types 0 and
 * 3 wrap getMessage and types 1 and 2 wrap getErrMsg in an ApiError with code 1000. Other types
 * pass the raw error to a ServiceHub target's onError3.
 */
package unnamed;

import com.lanrovan.lib.wacvolley.toolbox.WacError;

public final class WacErrorDispatcher extends LoginErrorListener {
  public final int type;
  public final Object target;

  /**
   * target must be a ResultCallback for types 0 to 3 and a ServiceHub for any other type, or the
   * cast throws.
   */
  public WacErrorDispatcher(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onErrorResponse0(WacError error) {
    ResultCallback callback;
    ApiError apiError;
    switch (this.type) {
      case 0:
        callback = (ResultCallback) target;
        apiError = new ApiError(1000, error.getMessage());
        break;
      case 1:
        callback = (ResultCallback) target;
        apiError = new ApiError(1000, error.getErrMsg());
        break;
      case 2:
        callback = (ResultCallback) target;
        apiError = new ApiError(1000, error.getErrMsg());
        break;
      case 3:
        callback = (ResultCallback) target;
        apiError = new ApiError(1000, error.getMessage());
        break;
      default:
        ((ServiceHub) target).onError3(error);
        return;
    }
    callback.onError(apiError);
  }
}
