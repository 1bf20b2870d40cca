package com.jalvotra.caimibbssdk.data;

import java.util.HashMap;

public class BBSRequestParams extends HashMap<String, String> {

    /**
     * Stores String.valueOf(value), so a null value becomes "null". Returns the previous value, or
     * null.
     */
    public String putParam(String key, Object value){
        return super.put(key, String.valueOf(value));
    }
}
