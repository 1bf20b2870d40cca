/*
 * Holds compile-time integer identifiers for four array resources, and the private constructor
 * blocks instantiation.
 */
package com.mellebex;

public final class R$array {

	private R$array() {}

    public static final int carrier = 0x7f030000;
    public static final int lib_finance_TakePicType = 0x7f030001;
    public static final int lib_finance_colors = 0x7f030002;
    public static final int p_take_pic_type = 0x7f030003;
}
