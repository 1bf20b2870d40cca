/*
 * Package-private holder of two nested interfaces, Type and Status, neither of which declares any
 * members.
 */
package com.quarevan.financial.module.setting.account.setting;

interface SettingConfig {

    interface Type {

    }

    interface Status {

    }

}
