/*
 * Keeps named Endpoint objects in a concurrent map, seeded with a default endpoint named "0" that
 * is backed by an "app" DataSource2.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class EndpointRegistry {

    public static final EndpointRegistry INSTANCE = new EndpointRegistry();

    public final Endpoint defaultEndpoint = new Endpoint("0");
    public final ConcurrentHashMap endpoints = new ConcurrentHashMap<>();

    public EndpointRegistry() {
        defaultEndpoint.dataSource = new DataSource2("app", 0);
        endpoints.put(defaultEndpoint.name, defaultEndpoint);
    }

    public final Endpoint getEndpoint(String name){
        // Returns null for an unknown name.
        return (Endpoint)endpoints.get(name);
    }
}
