/*
 * Pairs a content checksum with a PatchInfo and converts both to and from JSON, with the info
 * under "wax" and the checksum under "shasum". Two records are equal only when both the info and
 * the checksum are equal, and hashCode combines the same two fields.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * packageInfo记录包的版本信息
 * shasum标识包的内容
 * 推断包是否存在:两者都相同,唯一; 其中一个不同,不唯一
 */

public class PackageRecord {
    public final String shasum;
    public final PatchInfo packageInfo;

    public PackageRecord(String shasum, PatchInfo packageInfo) {
        this.shasum = shasum;
        this.packageInfo = packageInfo;
    }


    /**
     * Returns null when "wax" or "shasum" is absent or not of the expected type.
     */
    public static PackageRecord fromJson(JSONObject jsonObject) {
        try {
            JSONObject waxJSON = jsonObject.getJSONObject("wax");
            String shaSum = jsonObject.getString("shasum");
            PatchInfo pkg = null;
            // Caught separately, so a wax object missing name or version still yields a record,
            // with null packageInfo.
            try {
                JSONObject pkgJSON = new JSONObject(waxJSON.toString());
                String name = pkgJSON.getString("name");
                String version = pkgJSON.getString("version");
                // optString gives an empty string when "patch" or "build" is absent, so only name
                // and version are required.
                String external = pkgJSON.optString("patch");
                String internal = pkgJSON.optString("build");
                pkg = new PatchInfo(name, version, external, internal);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new PackageRecord(shaSum, pkg);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null packageInfo is written as an empty object, which fromJson reads back as null
            // packageInfo because "name" is missing.
            jsonObject.put("wax", packageInfo != null ? packageInfo.toJson() : new JSONObject());
            jsonObject.put("shasum", shasum);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }


    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PackageRecord)) {
            return false;
        }

        PackageRecord that = (PackageRecord) o;

        // version + shasum 唯一区别了patch包
        if (packageInfo != null ? !packageInfo.equals(that.packageInfo) : that.packageInfo != null)
            return false;
        // A null shasum throws NullPointerException here and in hashCode.
        return shasum.equals(that.shasum);
    }

    @Override
    public final int hashCode() {
        int result = packageInfo != null ? packageInfo.hashCode() : 0;
        result = 31 * result + shasum.hashCode();
        return result;
    }
}
