package com.lanrovan.android.resource.vo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A module (wax) of a resource: name, version, patch and build. Equal when all four are equal.
 */
public class Wax {
    private final String name;
    private final String version;
    private final String patch;
    private final String build;

    public Wax(String name, String version, String patch, String build) {
        this.name = name;
        this.version = version;
        this.patch = patch;
        this.build = build;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getPatch() {
        return patch;
    }

    public String getBuild() {
        return build;
    }

    /**
     * Missing keys give null fields. Malformed JSON throws.
     */
    public static Wax fromJson(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        return new Wax(o.optString("name", null), o.optString("version", null),
                o.optString("patch", null), o.optString("build", null));
    }

    public JSONObject toJson() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("name", name);
        o.put("version", version);
        o.put("patch", patch);
        o.put("build", build);
        return o;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Wax)) {
            return false;
        }
        Wax w = (Wax) obj;
        return eq(name, w.name) && eq(version, w.version) && eq(patch, w.patch) && eq(build, w.build);
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        int h = name == null ? 0 : name.hashCode();
        h = 31 * h + (version == null ? 0 : version.hashCode());
        h = 31 * h + (patch == null ? 0 : patch.hashCode());
        h = 31 * h + (build == null ? 0 : build.hashCode());
        return h;
    }

    @Override
    public String toString() {
        return name + "@" + version + "." + patch + "." + build;
    }
}
