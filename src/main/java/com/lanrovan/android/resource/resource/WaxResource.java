/*
 * Resource identified by a wax and a checksum string, with a JSON round trip. Two resources are
 * equal exactly when both their wax values and their checksums are equal, and hashCode combines
 * the same two fields, so instances can serve as set and map keys. fromJson and toJson use the
 * keys wax and shasum, and copy chains the two to build a separate instance.
 */
package com.lanrovan.android.resource.resource;

import com.lanrovan.android.resource.vo.Wax;

import org.json.JSONException;
import org.json.JSONObject;

public class WaxResource implements Resource {
    private String shaSum;
    private Wax wax;

    public WaxResource(String shaSum, Wax wax) {
        this.shaSum = shaSum;
        this.wax = wax;
    }

    public String getShaSum() {
        return shaSum;
    }

    public Wax getWax() {
        return wax;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Because this is an instanceof test, a WaxRemoteResource equals a plain WaxResource with
        // the same wax and checksum; the URL is not compared.
        if (!(obj instanceof WaxResource)) {
            return false;
        }

        WaxResource resource = (WaxResource) obj;
        if (!getWax().equals(resource.getWax())) {
            return false;
        }

        return getShaSum().equals(resource.getShaSum());
    }

    @Override
    public int hashCode() {
        int result = getWax().hashCode();
        result = 31 * result + getShaSum().hashCode();
        return result;
    }

    public String getWaxName() {
        return wax.getName();
    }

    /**
     * Returns null, after printing the stack trace, when either key is missing or holds the wrong
     * type.
     */
    public static WaxResource fromJson(JSONObject json) {
        try {
            JSONObject waxObject = json.getJSONObject("wax");
            String shasum = json.getString("shasum");
            WaxResource waxResource = new WaxResource(shasum, Wax.fromJson(waxObject.toString()));
            return waxResource;
        } catch (JSONException e) {
            e.printStackTrace();

            return null;
        }
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("wax", wax.toJson());
            json.put("shasum", shaSum);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();

            return null;
        }
    }

    /**
     * The result is always a plain WaxResource, so fields a subclass adds, such as the remote URL,
     * are dropped; it is null if either JSON step fails.
     */
    public WaxResource copy() {
        return WaxResource.fromJson(toJson());
    }
}
