/*
 * Integer ids for the shelf row templates.
 */
package com.finance.sdk.home.module.home.base.base_shelf;

public interface TemplateType {
    public static final int TEMPLATE_A1 = 0;
    public static final int TEMPLATE_A2 = 1;
    public static final int TEMPLATE_A3 = 2;
    public static final int TEMPLATE_B1 = 3;
    public static final int TEMPLATE_B2 = 4;
    public static final int TEMPLATE_B3 = 5;
    public static final int TEMPLATE_C1 = 6;
    public static final int TEMPLATE_C2 = 7;
    public static final int TEMPLATE_C3 = 8;
    /**
     * The D group starts at 10, since 9 belongs to TEMPLATE_WAC_RESEARCH_V2. The older research
     * template uses the negative id -11.
     */
    public static final int TEMPLATE_D1 = 10;
    public static final int TEMPLATE_D2 = 11;
    public static final int TEMPLATE_D3 = 12;
    public static final int TEMPLATE_WAC_RESEARCH = -11;
    public static final int TEMPLATE_WAC_RESEARCH_V2 = 9;
}
