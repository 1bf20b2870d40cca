package com.lanrovan.android.spundwand.register;

/**
 * 注册器
 */

public class Register {

}
