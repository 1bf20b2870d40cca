package com.evnotia.model;

/**
 * The answer of a like request; the screens update the like state themselves.
 */
public class PraiseResult {
}
