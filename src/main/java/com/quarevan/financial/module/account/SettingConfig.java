package com.quarevan.financial.module.account;

/**
 * 设置项目配置信息
 */
interface SettingConfig {

    /** http request 返回的状态 */
    interface Status {
    }

    /** 服务端定义的设置类型 */
    interface Type {
    }

}
