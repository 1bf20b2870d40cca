/*
 * Nests three empty interfaces, Json, Hive and Intent, which declare no members.
 */
package com.quarevan.financial.app;

public interface Keys {
    interface Json {

    }

    interface Hive {

    }

    interface Intent {

    }
}
