package com.quarevan.financial.task;

/**
 * Gets the final response of a dispatch round and passes on messages.
 */
public interface ITaskManagerMaster {
    void onTaskFinished(Response response);

    void onMessage(String message);
}
