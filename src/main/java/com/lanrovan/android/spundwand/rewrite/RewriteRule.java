/*
 * Class with no members that serves as the element type of Rewrite's rule list.
 */
package com.lanrovan.android.spundwand.rewrite;

public class RewriteRule {
}
