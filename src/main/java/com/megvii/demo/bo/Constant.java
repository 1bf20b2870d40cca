/*
 * Declares an empty public class with no fields or methods.
 */
package com.megvii.demo.bo;

public class Constant {
}
