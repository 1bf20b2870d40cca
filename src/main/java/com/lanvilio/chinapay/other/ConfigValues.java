package com.lanvilio.chinapay.other;

/** The encrypted configs of the bundled config file, for the test and the production environment. */
public class ConfigValues {
    String testValue;
    String proValue;

    public String getTestValue() {
        return testValue;
    }

    public String getProValue() {
        return proValue;
    }
}
