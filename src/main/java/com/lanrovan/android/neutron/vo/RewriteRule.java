package com.lanrovan.android.neutron.vo;

import java.util.regex.Pattern;

/** A rewrite of the router config: urls matching reg are rewritten to replace. */
public class RewriteRule {
    public final Pattern pattern;
    public final String replacement;

    public RewriteRule(String reg, String replace) {
        this.pattern = Pattern.compile(reg);
        this.replacement = replace;
    }
}
