/*
 * Holds one motion transition between a start and an end constraint set, with its duration,
 * interpolator, stagger, auto-transition mode, arc mode and flags. The XML constructor reads the
 * attributes of the parser's current tag, using the scene's default duration and
 * layout-during-transition mode as fallbacks. It also loads any start or end set that names a
 * layout resource into the scene's constraint set map. The copy constructor builds a transition
 * for a scene that takes the motion settings of another transition, or keeps plain defaults when
 * that transition is null.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.SparseArray;
import android.util.Xml;

import androidx.constraintlayout.widget.R;

import java.util.ArrayList;

public final class Transition2 {
    public final ArrayList attachments;
    public int autoTransition;
    public int duration;
    public String interpolatorPath;
    public final MotionScene motionScene;
    /**
     * A value of -2 means interpolatorId names the interpolator, -1 means the interpolatorPath
     * string does, and any other value is the integer read from the attribute.
     */
    public int motionInterpolatorType;
    public int interpolatorId;
    public int endConstraintSet;
    public int layoutDuringTransition;
    public int pathMotionArc;
    /**
     * Set to true only by the XML constructor, when the tag gives no start constraint set.
     */
    public boolean startMissing;
    public int startConstraintSet;
    public boolean transitionDisabled;
    public int transitionFlags;
    public int id;
    public ArrayList keyFrameList;
    /**
     * Stays null in both constructors.
     */
    public SwipeTouchHandler touchHandler;
    public float staggered;

    public Transition2(final MotionScene sceneRoot, final Context context, final XmlResourceParser p) {
        this.id = -1;
        this.startMissing = false;
        this.endConstraintSet = -1;
        this.startConstraintSet = -1;
        this.motionInterpolatorType = 0;
        this.interpolatorPath = null;
        this.interpolatorId = -1;
        this.duration = 400;
        this.staggered = 0.0f;
        this.keyFrameList = new ArrayList();
        this.touchHandler = null;
        this.attachments = new ArrayList();
        this.autoTransition = 0;
        this.transitionDisabled = false;
        this.pathMotionArc = -1;
        this.layoutDuringTransition = 0;
        this.transitionFlags = 0;
        // The scene's values replace the duration of 400 set above, so a tag with no duration
        // attribute uses the scene's default duration.
        final int defaultDuration = sceneRoot.mDefaultDuration;
        final SparseArray constraintSetMap = sceneRoot.mConstraintSetMap;
        this.duration = defaultDuration;
        this.layoutDuringTransition = sceneRoot.mLayoutDuringTransition;
        this.motionScene = sceneRoot;
        // The attributes come from the parser's current tag; the TypedArray is recycled after the
        // loop and must not be used after that.
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(p), R.styleable.Transition);
        // getIndexCount covers only the attributes present on the tag, so any attribute that is
        // absent keeps the default set above.
        for (int indexCount = obtainStyledAttributes.getIndexCount(), i = 0; i < indexCount; ++i) {
            final int index = obtainStyledAttributes.getIndex(i);
            if (index == R.styleable.Transition_constraintSetEnd) {
                this.endConstraintSet = obtainStyledAttributes.getResourceId(index, this.endConstraintSet);
                // If the end id names a layout resource, a ConstraintSet is loaded from that
                // layout and appended to the scene map under the same id; ids of any other
                // resource type are only stored.
                if ("layout".equals(context.getResources().getResourceTypeName(this.endConstraintSet))) {
                    final ConstraintSet obj = new ConstraintSet();
                    obj.load(context, this.endConstraintSet);
                    constraintSetMap.append(this.endConstraintSet, obj);
                }
            }
            else if (index == R.styleable.Transition_constraintSetStart) {
                this.startConstraintSet = obtainStyledAttributes.getResourceId(index, this.startConstraintSet);
                if ("layout".equals(context.getResources().getResourceTypeName(this.startConstraintSet))) {
                    final ConstraintSet obj2 = new ConstraintSet();
                    obj2.load(context, this.startConstraintSet);
                    constraintSetMap.append(this.startConstraintSet, obj2);
                }
            }
            else if (index == R.styleable.Transition_motionInterpolator) {
                // Type 1 is TypedValue.TYPE_REFERENCE and type 3 is TYPE_STRING, so a reference, a
                // string and any other value type each take their own branch.
                final int type = obtainStyledAttributes.peekValue(index).type;
                if (type == 1) {
                    this.interpolatorId = obtainStyledAttributes.getResourceId(index, -1);
                    // A reference that resolves to -1 leaves the type unchanged, at 0 unless the
                    // attribute was read before.
                    if (this.interpolatorId != -1) {
                        this.motionInterpolatorType = -2;
                    }
                }
                else if (type == 3) {
                    this.interpolatorPath = obtainStyledAttributes.getString(index);
                    // indexOf must be greater than 0, so "a/b" (slash at 1) is read as a resource
                    // with type -2, while "/a" or "spline" keeps the string with type -1.
                    if (this.interpolatorPath.indexOf("/") > 0) {
                        this.interpolatorId = obtainStyledAttributes.getResourceId(index, -1);
                        this.motionInterpolatorType = -2;
                    }
                    else {
                        this.motionInterpolatorType = -1;
                    }
                }
                else {
                    // Other value types, such as enum integers, are stored directly as the
                    // interpolator type.
                    this.motionInterpolatorType = obtainStyledAttributes.getInteger(index, this.motionInterpolatorType);
                }
            }
            else if (index == R.styleable.Transition_duration) {
                this.duration = obtainStyledAttributes.getInt(index, this.duration);
            }
            else if (index == R.styleable.Transition_staggered) {
                this.staggered = obtainStyledAttributes.getFloat(index, this.staggered);
            }
            else if (index == R.styleable.Transition_autoTransition) {
                this.autoTransition = obtainStyledAttributes.getInteger(index, this.autoTransition);
            }
            else if (index == R.styleable.Transition_android_id) {
                this.id = obtainStyledAttributes.getResourceId(index, this.id);
            }
            else if (index == R.styleable.Transition_transitionDisable) {
                this.transitionDisabled = obtainStyledAttributes.getBoolean(index, this.transitionDisabled);
            }
            else if (index == R.styleable.Transition_pathMotionArc) {
                this.pathMotionArc = obtainStyledAttributes.getInteger(index, -1);
            }
            else if (index == R.styleable.Transition_layoutDuringTransition) {
                this.layoutDuringTransition = obtainStyledAttributes.getInteger(index, 0);
            }
            else if (index == R.styleable.Transition_transitionFlags) {
                this.transitionFlags = obtainStyledAttributes.getInteger(index, 0);
            }
        }
        // startMissing is decided after the loop, so it stays false whenever a start attribute was
        // read.
        if (this.startConstraintSet == -1) {
            this.startMissing = true;
        }
        obtainStyledAttributes.recycle();
    }
    
    /**
     * Builds a transition for motionScene that copies the arc mode, interpolator settings,
     * duration, stagger and layout mode of transition. The id, start and end sets,
     * auto-transition, disabled state, flags and attachments keep their defaults. Unlike the XML
     * constructor, the scene's default duration is not used, so a null transition gives a duration
     * of 400.
     */
    public Transition2(final MotionScene motionScene, final Transition2 transition) {
        this.id = -1;
        this.startMissing = false;
        this.endConstraintSet = -1;
        this.startConstraintSet = -1;
        this.motionInterpolatorType = 0;
        this.interpolatorPath = null;
        this.interpolatorId = -1;
        this.duration = 400;
        this.staggered = 0.0f;
        this.keyFrameList = new ArrayList();
        this.touchHandler = null;
        this.attachments = new ArrayList();
        this.autoTransition = 0;
        this.transitionDisabled = false;
        this.pathMotionArc = -1;
        this.layoutDuringTransition = 0;
        this.transitionFlags = 0;
        this.motionScene = motionScene;
        if (transition != null) {
            this.pathMotionArc = transition.pathMotionArc;
            this.motionInterpolatorType = transition.motionInterpolatorType;
            this.interpolatorPath = transition.interpolatorPath;
            this.interpolatorId = transition.interpolatorId;
            this.duration = transition.duration;
            // The key frame list is the same ArrayList object as in the source transition, so
            // changes made through either transition show in both.
            this.keyFrameList = transition.keyFrameList;
            this.staggered = transition.staggered;
            this.layoutDuringTransition = transition.layoutDuringTransition;
        }
    }
}
