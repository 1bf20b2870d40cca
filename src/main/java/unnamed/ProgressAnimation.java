/*
 * Animation whose per-frame work depends on the mode and on the type of the target. Mode 0 moves a
 * dot progress bar's offset. Mode 1 fades a material pull-to-refresh header. Any other mode
 * updates the fields of an lo0 ring. Each branch casts target to its own type, so the target must
 * match the mode.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.quarevan.financial.widget.loading.DotProgressBar;

import in.srain.cube.views.ptr.header.MaterialHeader;

public final class ProgressAnimation extends Animation {
    public final int mode;
    public final Object target;

    public ProgressAnimation(Object target, int i) {
        this.mode = i;
        this.target = target;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        switch (this.mode) {
            case 0:
                super.applyTransformation(interpolatedTime, transformation);
                DotProgressBar dotProgressBar = (DotProgressBar) this.target;
                // The offset runs linearly from 0 at time 0 to endOffset minus startOffset at time
                // 1; for example, start 10, end 50 and time 0.25 give 10.
                dotProgressBar.offset = (dotProgressBar.endOffset - dotProgressBar.startOffset) * interpolatedTime;
                dotProgressBar.invalidate();
                return;
            case 1:
                MaterialHeader materialHeader = (MaterialHeader) this.target;
                // b falls from 1 to 0 as the animation runs, and 255 times b is written to a.b.v;
                // for example, time 0.5 gives 127.
                materialHeader.b = 1.0f - interpolatedTime;
                materialHeader.a.b.v = (int) (materialHeader.b * 255.0f);
                materialHeader.invalidate();
                return;
            default:
                lo0 ring = (lo0) this.target;
                // Rounds o / 0.8 down and adds 1; for example, o of 1.0 gives 1.25, which floors
                // to 1, plus 1 makes 2.
                float floor = (float) (Math.floor(ring.o / 0.8f) + 1.0d);
                ring.f = FragmentTransactionHelper.lerp(ring.n, ring.m, interpolatedTime, ring.m);
                ring.a();
                ring.h = FragmentTransactionHelper.lerp(floor, ring.o, interpolatedTime, ring.o);
                ring.a();
                float f2 = 1.0f - interpolatedTime;
                // r is updated, and a() called again, only when the value actually changes.
                if (f2 != ring.r) {
                    ring.r = f2;
                    ring.a();
                    return;
                }
                return;
        }
    }
}
