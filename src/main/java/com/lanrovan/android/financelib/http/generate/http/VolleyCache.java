package com.lanrovan.android.financelib.http.generate.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an api interface whose calls answer from the responses stored by earlier network calls
 * of the same requests (see ApiGenerate.createCache).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface VolleyCache {
}
