/*
 * Declares a final class whose body declares no members.
 */
package com.quarevan.financial.statistic;

public final class LotuseedStatistic {
}
