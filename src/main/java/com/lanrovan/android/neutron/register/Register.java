/*
 * Keeps a private map from string keys to objects, created empty for each instance.
 */
package com.lanrovan.android.neutron.register;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册器
 */

public class Register {

    private final Map<String, Object> objects=new HashMap<>();


}
