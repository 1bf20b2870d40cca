package com.quarevan.financial.task;

/**
 * XML parser delegate with an added onDbDataReady notification.
 */
public interface IXmlParserDBDataDelegate extends IXmlParserDelegate {
   void onDbDataReady();
}
