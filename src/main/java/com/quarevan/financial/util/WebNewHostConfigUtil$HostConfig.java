/*
 * Read-only holder of a host, a local override and a whitelist as plain strings; the class itself
 * has no setter or constructor that assigns them.
 */
package com.quarevan.financial.util;

import unnamed.NoObfuscate;

@NoObfuscate
public class WebNewHostConfigUtil$HostConfig
{
    private String host;
    private String localOverride;
    private String whitelist;

    public String getHost()
    {
        return this.host;
    }

    public String getLocalOverride()
    {
        return this.localOverride;
    }

    public String getWhitelist()
    {
        return this.whitelist;
    }
}
