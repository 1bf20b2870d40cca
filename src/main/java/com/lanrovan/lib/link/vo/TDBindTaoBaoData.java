package com.lanrovan.lib.link.vo;

/**
 * Link data of binding a TaoBao account.
 */
public class TDBindTaoBaoData {
    public boolean forResult;
    public String sourceId;
}
