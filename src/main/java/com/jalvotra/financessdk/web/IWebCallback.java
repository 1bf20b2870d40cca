package com.jalvotra.financessdk.web;

/**
 * A host activity of FinanceWebFragment that is told about special pages the web view reaches.
 */
public interface IWebCallback {

    /** The page asked for the login page. */
    void onLoadLoginUrl();

    /** The page reached the payment-success page. */
    void onLoadPaySuccessUrl();
}
