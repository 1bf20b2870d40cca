package com.lanrovan.android.rn.bridge.vo;

import com.facebook.react.bridge.WritableNativeMap;

import java.util.UUID;

/** One bundle load asked of JS: the bundle's name and the id its answer carries back. */
public class BundleLoadDescription {
    public String name;
    public String uuid;

    public static BundleLoadDescription create(String name) {
        BundleLoadDescription description = new BundleLoadDescription();
        description.name = name;
        description.uuid = UUID.randomUUID().toString();
        return description;
    }

    public WritableNativeMap toNativeMap() {
        WritableNativeMap map = new WritableNativeMap();
        map.putString("name", name);
        map.putString("uuid", uuid);
        return map;
    }
}
