package com.lanrovan.android.neutron.vo;

import java.util.ArrayList;
import java.util.regex.Matcher;

import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;

/**
 * Rewrite rules are applied in insertion order. Each later rule sees the output of the earlier
 * rules, so order decides the result when patterns overlap.
 */
public class RewriteConfig {

    private ArrayList<RewriteRule> rewrites = new ArrayList<>();

    public ArrayList<RewriteRule> getRewrites() {
        return rewrites;
    }

    public void putRewrite(RewriteRule rewriteRule) {
        rewrites.add(rewriteRule);
    }

    /**
     * Builds a new bundle for the rewritten url; the caller, callbacks and parent source carry
     * over.
     */
    public IBundle rewrite(IBundle bundle){
        String tempString = String.valueOf(bundle.getUri() != null ? bundle.getUri() : bundle.getUrl());
        for (RewriteRule rewriteRule : rewrites) {
            Matcher matcher = rewriteRule.pattern.matcher(tempString);
            if (matcher.find()) {
                tempString = matcher.replaceAll(rewriteRule.replacement);
            }
        }
        IBundle source = BundleFactory.getInstance().create(tempString, bundle.getCaller());
        source.setCallBack(bundle.getCallback());
        source.setFragmentCallback(bundle.getFragmentCallback());
        return source;
    }

}
