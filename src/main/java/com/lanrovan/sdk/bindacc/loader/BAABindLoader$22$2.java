/*
 * Clears the started flag when the progress query emits, so the next tick can start another query.
 */
package com.lanrovan.sdk.bindacc.loader;

import rx.functions.Func1;

class BAABindLoader$22$2 implements Func1<Void, Void> {
    final BAABindLoader$22 outer;

    BAABindLoader$22$2(BAABindLoader$22 outer)
    {
        this.outer = outer;
    }

    @Override
    public Void call(Void value)
    {
        this.outer.started.set(false);
        return null;
    }
}
