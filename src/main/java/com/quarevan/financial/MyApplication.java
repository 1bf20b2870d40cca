/*
 * Tinker entry point that passes flag 7, the FinanceTinkerApp delegate name, the loader class name
 * and false to TinkerApplication.
 */
package com.quarevan.financial;

import com.tencent.tinker.loader.app.TinkerApplication;

public class MyApplication extends TinkerApplication {
    public MyApplication() {
        super(7, "com.quarevan.financial.FinanceTinkerApp",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
