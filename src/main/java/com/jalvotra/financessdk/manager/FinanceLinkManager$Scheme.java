package com.jalvotra.financessdk.manager;

/**
 * 外部SDK、SDK内部页面托管在本页面的URI的SCHEME
 */
public interface FinanceLinkManager$Scheme {
}
