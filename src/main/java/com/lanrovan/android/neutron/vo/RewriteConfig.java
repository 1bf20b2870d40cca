package com.lanrovan.android.neutron.vo;

import java.util.ArrayList;
import java.util.regex.Matcher;

import unnamed.DataItem;
import unnamed.DataSource;
import unnamed.RewriteRule;
import unnamed.Unit;

public class RewriteConfig {

    private ArrayList<RewriteRule> rewrites = new ArrayList<>();

    public ArrayList<RewriteRule> getRewrites() {
        return rewrites;
    }

    public void putRewrite(RewriteRule rewriteRule) {
        rewrites.add(rewriteRule);
    }

    /**
     * Applies every rule in insertion order, each to the previous rule's output, and returns a new
     * DataSource rather than changing the input.
     */
    public DataItem rewrite(DataItem dataItem){
        // The item must be a DataSource; any other DataItem throws ClassCastException here.
        String tempString = ((DataSource) dataItem).value.toString();
        for (RewriteRule rewriteRule : rewrites) {
            Matcher matcher = rewriteRule.pattern.matcher(tempString);
            if (matcher.find()) {
                tempString = matcher.replaceAll(rewriteRule.replacement);
            }
        }
        Unit.getInstance();
        DataSource source = new DataSource(tempString, ((DataSource) dataItem).path);
        source.mode = ((DataSource) dataItem).mode;
        source.setExtra(((DataSource) dataItem).extra);
        source.options = ((DataSource) dataItem).options;
        return source;
    }

}
