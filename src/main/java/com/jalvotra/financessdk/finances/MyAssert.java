/*
 * Declares MyAssert as an IndexFundFragment subclass that adds nothing.
 */
package com.jalvotra.financessdk.finances;

public class MyAssert extends IndexFundFragment{

}
