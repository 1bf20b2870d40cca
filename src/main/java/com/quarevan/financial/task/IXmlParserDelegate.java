package com.quarevan.financial.task;

import org.xml.sax.Attributes;

public interface IXmlParserDelegate {
   /**
    * Response compares tags case-insensitively against getTagName.
    */
   boolean matchesTag(String tag);

   boolean onStartElement(String tag, Attributes attributes);

   void onEndElement(String tag, String text);

   String getTagName();
}
