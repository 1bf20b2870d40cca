/*
 * Declares an empty public class with no members.
 */
package com.quarevan.financial.webview.middleware;

public class UrlPaths {
}
