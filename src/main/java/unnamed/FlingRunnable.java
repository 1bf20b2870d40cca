/*
 * Drives a decaying fling of a SmartRefreshLayout spinner, one step per run, reposting itself
 * every 10 ms. Two constructors cover two SmartRefreshLayout classes, recorded in kind, and run
 * performs the same step for either class. The layout's H0 field marks the active fling: a step
 * runs only while H0 still points at this runnable and the f flag on w0 (z0 for kind 1) is false,
 * and the runnable clears H0 when it ends. When the offset would reach or cross zero, the spinner
 * is reset to 0 and the remaining velocity is passed to the layout's content view as a native
 * fling.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FlingRunnable
        implements Runnable {
    public long startTime;
    public long lastTime;
    public float velocity;
    public int offset;

    public final ViewGroup layout;

    // 0: com.scwang.smartrefresh.layout.SmartRefreshLayout
    // 1: com.scwang.smart.refresh.layout.SmartRefreshLayout
    public final int kind;

    public FlingRunnable(SmartRefreshLayout layout, float velocity) {
        kind = 0;
        this.layout = layout;
        this.startTime = 0L;
        this.lastTime = AnimationUtils.currentAnimationTimeMillis();
        this.velocity = velocity;

        // The starting offset is copied from layout.b, whose sign later decides whether the fling
        // keeps moving the spinner.
        this.offset = layout.b;
    }


    public FlingRunnable(com.scwang.smart.refresh.layout.SmartRefreshLayout layout, float velocity) {
        kind = 1;
        this.layout = layout;
        this.startTime = 0L;
        this.lastTime = AnimationUtils.currentAnimationTimeMillis();
        this.velocity = velocity;

        this.offset = layout.b;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SmartRefreshLayout layout1 = (SmartRefreshLayout) this.layout;
                ComponentHolder spinner = layout1.v0;
                if (layout1.H0 == this && !layout1.w0.f) {
                    long now = AnimationUtils.currentAnimationTimeMillis();
                    long t = now - this.lastTime;
                    // Velocity decays by a factor of 0.98 for each 100 ms of now minus startTime;
                    // for example 200 ms multiplies it by 0.98 squared, about 0.9604.
                    float velocity = (float) ((double) this.velocity * Math.pow((double) 0.98F, (now - this.startTime) / 100.0F));
                    this.velocity = velocity;
                    // dy is the distance in pixels covered in t ms at a velocity given per second;
                    // for example t = 10 and velocity 2000 give dy = 20.
                    float dy = (float) t * 1.0F / (float) 1000 * this.velocity;
                    if (Math.abs(dy) > (float) 1) {
                        this.lastTime = now;
                        this.offset = (int) (this.offset + dy);
                        // The product stays positive only while offset has the same sign as
                        // layout.b; for example b = 120 and offset = -5 give a negative product,
                        // so the spinner is reset and the fling moves to the content view.
                        if (layout1.b * this.offset > 0) {
                            spinner.moveSpinner(this.offset, true);
                            // Reposting through u0 keeps the fling going in 10 ms steps until one
                            // of the stop conditions clears H0.
                            layout1.u0.postDelayed((Runnable) this, 10L);
                        } else {
                            layout1.H0 = null;
                            spinner.moveSpinner(0, true);
                            View targetView = layout1.s0.d;
                            // The content view receives the negated leftover velocity, truncated
                            // to an int.
                            int flingVelocity = (int) (-(this.velocity));
                            float density = ViscousScrollInterpolator.density;
                            if (targetView instanceof ScrollView) {
                                ((ScrollView) targetView).fling(flingVelocity);
                            } else if (targetView instanceof AbsListView) {
                                // AbsListView.fling exists only from API 21, so on older devices a
                                // list content view gets no fling.
                                if (Build.VERSION.SDK_INT >= 21) {
                                    ((AbsListView) targetView).fling(flingVelocity);
                                }
                            } else if (targetView instanceof WebView) {
                                ((WebView) targetView).flingScroll(0, flingVelocity);
                            } else if (targetView instanceof NestedScrollView) {
                                ((NestedScrollView) targetView).fling(flingVelocity);
                            } else if (targetView instanceof RecyclerView) {
                                ((RecyclerView) targetView).fling(0, flingVelocity);
                            }

                            // E0 is cleared only when the last step moved in the positive
                            // direction.
                            if (layout1.E0 && dy > (float) 0) {
                                layout1.E0 = false;
                            }
                        }
                    } else {
                        // A step of one pixel or less ends the fling without moving the spinner
                        // further.
                        layout1.H0 = null;
                    }
                }
                break;

            default:
                // Same step as kind 0 for the other SmartRefreshLayout class, reading y0, z0, x0
                // and v0 in place of v0, w0, u0 and s0.
                com.scwang.smart.refresh.layout.SmartRefreshLayout layout2 = (com.scwang.smart.refresh.layout.SmartRefreshLayout) this.layout;
                SpinnerHolder spinnerHolder = layout2.y0;
                if (layout2.H0 == this && !layout2.z0.f) {
                    long now = AnimationUtils.currentAnimationTimeMillis();
                    long t = now - this.lastTime;
                    float velocity = (float) ((double) this.velocity * Math.pow((double) 0.98F, (now - this.startTime) / 100.0F));
                    this.velocity = velocity;
                    float dy = (float) t * 1.0F / (float) 1000 * this.velocity;
                    if (Math.abs(dy) > (float) 1) {
                        this.lastTime = now;
                        this.offset = (int) (this.offset + dy);
                        if (layout2.b * this.offset > 0) {
                            spinnerHolder.moveSpinner(this.offset, true);
                            layout2.x0.postDelayed((Runnable) this, 10L);
                        } else {
                            layout2.H0 = null;
                            spinnerHolder.moveSpinner(0, true);
                            View targetView = layout2.v0.d;
                            int flingVelocity = (int) (-(this.velocity));
                            float density = VerticalTouchHelper.density;
                            if (targetView instanceof ScrollView) {
                                ((ScrollView) targetView).fling(flingVelocity);
                            } else if (targetView instanceof AbsListView) {
                                if (Build.VERSION.SDK_INT >= 21) {
                                    ((AbsListView) targetView).fling(flingVelocity);
                                }
                            } else if (targetView instanceof WebView) {
                                ((WebView) targetView).flingScroll(0, flingVelocity);
                            } else if (targetView instanceof NestedScrollView) {
                                ((NestedScrollView) targetView).fling(flingVelocity);
                            } else if (targetView instanceof RecyclerView) {
                                ((RecyclerView) targetView).fling(0, flingVelocity);
                            }

                            if (layout2.E0 && dy > (float) 0) {
                                layout2.E0 = false;
                            }
                        }
                    } else {
                        layout2.H0 = null;
                    }
                }
                break;

        }


    }
}
