package com.lanrovan.android.financelib.http.generate.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A GET request answered with JSON. a is the path after the base URL; "{0}", "{1}" ... in it are
 * replaced by the method's arguments, URL-encoded.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsonRequest {
    String a();
}
