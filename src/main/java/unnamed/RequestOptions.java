/*
 * Mutable holder of request settings. The copy constructor copies every field and shares the same
 * listener object; maxRetries defaults to 10.
 */
package unnamed;

public final class RequestOptions {
  public String url;
  public String title;

  public boolean enabled;
  public int maxRetries = 10;

  public RequestCallback listener;

  public RequestOptions(RequestOptions data) {
    this.url = data.url;
    this.title = data.title;
    this.enabled = data.enabled;
    this.maxRetries = data.maxRetries;
    this.listener = data.listener;
  }

  public RequestOptions() {
  }

}
