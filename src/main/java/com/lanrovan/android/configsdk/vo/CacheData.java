/*
 * Holds one cached string payload with its hash key and modification time; id is fixed at
 * construction while the other fields are set afterwards.
 */
package com.lanrovan.android.configsdk.vo;

public class CacheData {

    public final int id;
    private String hashKay;
    private String data;
    private long lastModified;

    public CacheData(int id){
        this.id = id;
    }

    public String getData() {
        return data;
    }

    /**
     * Joins the hash key and id with a dash, e.g. key "ab" and id 3 give "ab-3"; an unset key
     * gives "null-3".
     */
    public String getFileName() {
        return hashKay + "-" + id;
    }

    public String getHashKay() {
        return hashKay;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setHashKay(String hashKay) {
        this.hashKay = hashKay;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public String toString() {
        return "CacheData{" +
                "id=" + id +
                ", hashKay='" + hashKay + '\'' +
                ", data='" + data + '\'' +
                ", fileName='" + getFileName() + '\'' +
                '}';
    }
}
