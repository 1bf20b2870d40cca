/*
 * Mutable holder of a single landing page URL string, read and replaced through its getter and
 * setter.
 */
package com.quarevan.financial.util;

import unnamed.NoObfuscate;

@NoObfuscate
public class WebUrlInterceptUtil$InterceptConfig
{
    private String landingPageUrl;

    public String getLandingPageUrl()
    {
        return this.landingPageUrl;
    }

    public void setLandingPageUrl(String s)
    {
        this.landingPageUrl = s;
    }
}
