/*
 * Looks up string parameters by key in a package-visible map; a missing key gives null.
 */
package com.lanrovan.android.neutron.router;

import java.util.HashMap;
import java.util.Map;

public class Params {

    Map<String,String> paramMap=new HashMap<>();

    public String getParam(String key){
        return paramMap.get(key);
    }

}
