package com.lanrovan.lib.link.vo;

import java.io.Serializable;

/**
 * The stock a "lanrovan://stockdetail" link opens: name, code and market codes.
 */
public class TDStockData implements Serializable {
    public String name;
    public String code;
    public String market;
    public String imc;
    public String marketCode;
    public String internalMarketCode;
}
