package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * One routing request as it moves through the route steps: state 1 begun, 2 resolved, 3 target
 * built; the interceptors read and may replace the target.
 */
public final class ChangeEvent {
    public int state;
    public Object request;
    public Object result;
    public Object target;
    public Object source;
    public Object dataSource;
    public String sourceId;
    public String path;
    public String url;
    public Activity activity;
    public Context context;
}
