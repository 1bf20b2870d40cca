/*
 * A WaxBean built from name, version, patch and build strings, which toJson writes out under the
 * same four keys.
 */
package unnamed;

import com.lanrovan.android.trinitymanage.vo.WaxBean;

import org.json.JSONException;
import org.json.JSONObject;

public final class PatchInfo extends WaxBean {

    public PatchInfo(String name, String version, String patch, String build) {
        setName(name);
        setVersion(version);
        setPatch(patch);
        setBuild(build);
    }

    public final JSONObject toJson() {
        JSONObject patchJson = new JSONObject();
        try {
            patchJson.put("name", getName());
            patchJson.put("version", getVersion());
            patchJson.put("patch", getPatch());
            patchJson.put("build", getBuild());
            return patchJson;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
