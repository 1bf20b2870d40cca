package com.quavovia.data;

/**
 * Base for request data that renders itself as the JSON body of a task.
 */
public abstract class BaseJsonData {

    protected abstract String buildJson();
}
