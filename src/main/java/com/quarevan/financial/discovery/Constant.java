/*
 * Declares two nested static classes, ViewType and Ranking, neither with members.
 */
package com.quarevan.financial.discovery;

public class Constant {

    public static class ViewType {
    }

    public static class Ranking {
    }

}
