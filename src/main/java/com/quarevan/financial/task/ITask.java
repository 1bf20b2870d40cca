package com.quarevan.financial.task;

/**
 * Marker interface with no methods; Task implements it.
 */
public interface ITask {
}
