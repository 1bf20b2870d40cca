package com.finance.sdk.home.model;

import java.util.List;

/**
 * Function entrance list as the config server names it.
 */
public class FunctionEntrance {
    private List<FunctionMenu> list;

    public List<FunctionMenu> getList() {
        return list;
    }
}
