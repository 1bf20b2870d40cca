/*
 * Holds a package-visible list of RewriteRule objects, empty at start; each RouteFactory owns one.
 */
package com.lanrovan.android.spundwand.rewrite;

import java.util.ArrayList;
import java.util.List;

public class Rewrite {

    List<RewriteRule> rules=new ArrayList<>();
}
