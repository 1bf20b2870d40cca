/*
 * The private constructor stops other classes from creating it, and each instance holds its own
 * Rewrite.
 */
package com.lanrovan.android.spundwand.router;

import com.lanrovan.android.spundwand.rewrite.Rewrite;

public class RouteFactory {



    private RouteFactory(){}

    private Rewrite rewrite=new Rewrite();
}
