/*
 * A string list that starts with the single entry http_dns_whitelist.
 */
package unnamed;

import java.util.ArrayList;

public final class HttpDnsWhitelist extends ArrayList<String> {

    public HttpDnsWhitelist() {
        add("http_dns_whitelist");
    }
}
