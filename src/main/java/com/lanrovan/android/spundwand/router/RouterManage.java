/*
 * An eagerly created singleton, made so by its private constructor and static instance, that holds
 * a map from string keys to IRegisterConfig objects.
 */
package com.lanrovan.android.spundwand.router;

import com.lanrovan.android.spundwand.register.IRegisterConfig;

import java.util.HashMap;
import java.util.Map;

public class RouterManage {

    private static final String TAG=RouterManage.class.getName();
    private static RouterManage instance=new RouterManage();

    private RouterManage(){

    }

    Map<String,IRegisterConfig> registerConfigs=new HashMap<>();
}
