/*
 * Lookup table from a class-name string to its WaxInfo; init must run before register or lookup
 * because the map starts null.
 */
package com.lanrovan.android.configsdk.waxdim;

import com.lanrovan.android.configsdk.vo.WaxInfo;

import java.util.HashMap;

import androidx.annotation.Keep;

@Keep
public class WaxDim {
    private HashMap<String, WaxInfo> map;

    public WaxInfo getWaxInfo(String desc){
        return map.get(desc);
    }

    public void init(int size){
        // With load factor 1 the table fits size entries before it resizes.
        map = new HashMap<>(size, 1);
    }

    public void registerWaxDim(String desc, WaxInfo waxInfo){
        map.put(desc, waxInfo);
    }
}
