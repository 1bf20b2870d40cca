package com.quarevan.financial.task;

/**
 * Gets the final response after the processor ends a round.
 */
public interface MainTaskProcessor$TaskFactoryDelegate {
    void onFactoryResult(Response response);
}
