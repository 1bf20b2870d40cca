/*
 * Nests two empty interfaces, Json and ReqCode, which declare no members.
 */
package com.quarevan.financial.app;

public interface Values {
    interface Json {

   }

    interface ReqCode {
    }
}
