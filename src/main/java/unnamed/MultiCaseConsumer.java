package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

import java.util.Map;

/** kind 9: the main screen's profile properties of the signed-in user (the "lc_did" map) go to analytics. */
public final class MultiCaseConsumer implements io.reactivex.functions.Consumer {
    public final int kind;

    public MultiCaseConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        SensorsDataAPI.sharedInstance().profileSet(new JSONObject((Map) value));
    }
}
