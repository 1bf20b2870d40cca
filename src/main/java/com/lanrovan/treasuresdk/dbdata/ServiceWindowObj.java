package com.lanrovan.treasuresdk.dbdata;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Instances are ordered by sortOrder, lowest first. compareTo casts its argument, so comparing
 * with anything that is not a ServiceWindowObj throws ClassCastException.
 */
public class ServiceWindowObj implements Serializable, Comparable{

    public long serviceId;
    public String title;
    public String imageUrl;
    public String jumpUrl;
    public String description;
    public int sortOrder;
    public int status;


    @Override
    public int compareTo(Object another) {
        return compareOrder((ServiceWindowObj) another);
    }

    /**
     * For this base type, status 0 means available. BannerObj uses its own status code instead.
     */
    public boolean isAvailable(){
        return status == 0;
    }

    /**
     * Never returns null: a null or empty description becomes "".
     */
    public String getDescription() {
        return TextUtils.isEmpty(description)?"":description;
    }

    public void copyFrom(ServiceWindowObj src){
        serviceId = src.serviceId;
        title = src.title;
        imageUrl = src.imageUrl;
        jumpUrl = src.jumpUrl;
        sortOrder = src.sortOrder;
        status = src.status;
        description = src.description;
    }

    public boolean isSameId(ServiceWindowObj dst) {
        return this.serviceId == dst.serviceId;
    }

    /**
     * The result is negative when this object sorts first. For example, sortOrder 3 against 5
     * gives -2.
     */
    public int compareOrder(ServiceWindowObj dst) {
        return this.sortOrder - dst.sortOrder;
    }

}
