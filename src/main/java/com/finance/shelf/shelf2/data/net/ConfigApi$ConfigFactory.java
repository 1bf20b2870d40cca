package com.finance.shelf.shelf2.data.net;

import com.lanrovan.datacafe.DataCafe;

public class ConfigApi$ConfigFactory {
    /**
     * Every call builds a new ConfigApi$Impl with its own set of providers.
     */
    public ConfigApi create(DataCafe dataCafe) {
        return new ConfigApi$Impl(dataCafe);
    }
}
