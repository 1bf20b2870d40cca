/*
 * Immutable record of a source's URL, length and MIME type, with a toString that quotes the URL
 * and MIME type.
 */
package unnamed;

public final class SourceInfo {
   public final String url;
   public final long length;
   public final String mime;

   public SourceInfo(String url, long length, String mime) {
      this.url = url;
      this.length = length;
      this.mime = mime;
   }

   public final String toString() {
      return "SourceInfo{url='" + this.url + '\'' + ", length=" + this.length + ", mime='" + this.mime + '\'' + '}';
   }
}
