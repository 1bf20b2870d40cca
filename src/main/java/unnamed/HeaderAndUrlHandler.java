/*
 * A request-parameter handler that works on a ByteWriter request in one of two ways, fixed at
 * construction. It either copies a map of headers onto the request or sets the request URL from a
 * value.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class HeaderAndUrlHandler extends ImageFontUtils {
   // 0 applies a header map, anything else sets the request URL.
   public final int kind;

   public HeaderAndUrlHandler(int kind) {
      this.kind = kind;
   }

   @Override
   public final void apply(ByteWriter request, Object value) {
      switch(this.kind) {
      default:
         // The URL is the value's toString, so any non-null object is accepted.
         if(value != null) {
            request.url = value.toString();
         } else {
            ApiResponseHandler.throwNullPointer("@Url parameter is null.");
         }
         break;
      case 0:
         Map headers = (Map)value;
         if(headers != null) {
            Iterator iterator = headers.entrySet().iterator();

            // Headers are added in the map's iteration order. A null key or value makes
            // Logger2.fail run and ends the loop, but headers added before it stay on the request.
            while(iterator.hasNext()) {
               Map.Entry entry = (Map.Entry)iterator.next();
               String key = (String)entry.getKey();
               if(key == null) {
                  Logger2.fail("Header map contained null key.");
                  return;
               }

               Object headerValue = entry.getValue();
               if(headerValue == null) {
                  Logger2.fail(StringUtils.concat("Header map contained null value for key '", key, "'."));
                  return;
               }

               // Header values are also converted with toString.
               request.addHeader(key, headerValue.toString());
            }
         } else {
            Logger2.fail("Header map was null.");
         }
      }

   }
}
