package com.lanrovan.lib.link.vo;

/**
 * Link data of binding a TaoBao account.
 */
public class TDBindTaoBaoData {
    public boolean forResult;
    public String sourceId;
    /** Opened inside another module's flow (the card guard), not from the app's own screens. */
    public boolean isEmbed;
    /** The existing entry's name, when fromEntry. */
    public String entryName;
    public boolean fromEntry;
}
