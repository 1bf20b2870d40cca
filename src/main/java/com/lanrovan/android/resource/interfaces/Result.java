/*
 * Outcome handed to a load callback: the resource, a numeric code and an optional message, which
 * the two-argument constructor leaves null.
 */
package com.lanrovan.android.resource.interfaces;

import com.lanrovan.android.resource.resource.WaxResource;

public class Result<T extends WaxResource> {
    public T resource;
    public int code;
    public String message;

    public Result(T resource, int code, String message) {
        this.resource = resource;
        this.code = code;
        this.message = message;
    }

    public Result(T resource, int code) {
        this.resource = resource;
        this.code = code;
    }
}
