/*
 * Click listener built from MotionLayout's OnClick XML element. The constructor reads targetId and
 * clickAction. addOnClickListener attaches the listener to the target view, or to the layout
 * itself, when the current state lets an action run, and onClick then drives the owning
 * transition. clickAction is a bit mask: 0x1 and 0x100 move toward the end, 0x10 and 0x1000 toward
 * the start.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.R;

public final class OnClickAction implements View.OnClickListener {
   public int targetId;
   public int clickAction;
   public final Transition2 transition;

   public OnClickAction(Context context, Transition2 transition, XmlResourceParser parser) {
      this.targetId = -1;
      // 17 is 0x11, the 0x1 and 0x10 bits together, which onClick treats as a toggle.
      this.clickAction = 17;
      this.transition = transition;
      TypedArray array = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.OnClick);
      int indexCount = array.getIndexCount();

      // Only attributes present in the XML are visited; absent ones keep the defaults -1 and 17.
      for (int i = 0; i < indexCount; ++i) {
         int index = array.getIndex(i);
         if (index == R.styleable.OnClick_targetId) {
            this.targetId = array.getResourceId(index, this.targetId);
         } else if (index == R.styleable.OnClick_clickAction) {
            this.clickAction = array.getInt(index, this.clickAction);
         }
      }

      array.recycle();
   }

   public final void addOnClickListener(MotionLayout layout, int currentState, Transition2 transition) {
      View view = layout;
      int targetId = this.targetId;
      // -1 means no target, so the whole layout receives clicks.
      if (targetId != -1) {
         view = layout.findViewById(targetId);
      }

      if (view != null) {
         int start = transition.startState;
         int end = transition.endState;
         // A transition with start state -1 can run from any state, so the listener is attached
         // without checking the current state.
         if (start == -1) {
            view.setOnClickListener(this);
            return;
         }

         // Listen only when the current state is one the configured actions can leave from
         int action = this.clickAction;
         boolean listen = ((action & 1) != 0 && currentState == start)
               | ((action & 0x100) != 0 && currentState == start)
               | ((action & 0x10) != 0 && currentState == end)
               | ((action & 0x1000) != 0 && currentState == end);
         // Example: with clickAction 0x11 the listener is attached at either the start or the end
         // state; with 0x1 alone it is attached only at the start.
         if (listen) {
            view.setOnClickListener(this);
         }
      }

   }

   @Override
   public final void onClick(View view) {
      Transition2 transition = this.transition;
      SceneDefinition scene = transition.scene;
      MotionLayout layout = scene.motionLayout;
      // Clicks are ignored while layout.i is false.
      if (layout.i) {
         if (transition.startState == -1) {
            int currentState = layout.getCurrentState();
            // With no current state, layout.q is called with the end state instead of building a
            // transition.
            if (currentState == -1) {
               layout.q(transition.endState);
               return;
            }
            // Otherwise a new transition is built from the current state to the same end,
            // installed, and f(1.0) is called on the layout.
            Transition2 fromCurrent = new Transition2(scene, transition);
            fromCurrent.startState = currentState;
            fromCurrent.endState = transition.endState;
            layout.setTransition(fromCurrent);
            layout.f(1.0F);
            return;
         }

         Transition2 current = scene.currentTransition;
         int action = this.clickAction;
         int animateToEnd = action & 1;
         boolean forward = animateToEnd != 0 || (action & 0x100) != 0;
         int animateToStart = action & 0x10;
         boolean backward = animateToStart != 0 || (action & 0x1000) != 0;
         boolean toEnd;
         boolean toStart;
         // Example: the default 0x11 sets both directions, so the click toggles; 0x1 alone only
         // ever goes to the end.
         if (forward && backward) {
            if (current != transition) {
               layout.setTransition(transition);
            }
            // Toggle: go to the end unless already at or past the middle
            if (layout.getCurrentState() != layout.getEndState() && !(layout.getProgress() > 0.5F)) {
               // Example: progress 0.3 short of the end state goes to the end; progress 0.7 goes
               // back to the start.
               toEnd = true;
               toStart = false;
            } else {
               toEnd = false;
               toStart = true;
            }
         } else {
            toEnd = forward;
            toStart = backward;
         }

         if (transition != current) {
            int end = transition.endState;
            int start = transition.startState;
            int state = layout.e;
            // A transition that is not the scene's current one runs only from its own start or end
            // state; a start-less one is skipped while layout.e already equals its end.
            if (start == -1 ? state == end : state != start && state != end) {
               return;
            }
         }

         // The f calls are tried before setProgress: bits 0x1 and 0x10 call f with 1 or 0, while
         // bits 0x100 and 0x1000 set the progress directly.
         if (toEnd && animateToEnd != 0) {
            layout.setTransition(transition);
            layout.f(1.0F);
            return;
         }
         if (toStart && animateToStart != 0) {
            layout.setTransition(transition);
            layout.f(0.0F);
            return;
         }
         if (toEnd && (action & 0x100) != 0) {
            layout.setTransition(transition);
            layout.setProgress(1.0F);
            return;
         }
         if (toStart && (action & 0x1000) != 0) {
            layout.setTransition(transition);
            layout.setProgress(0.0F);
         }
      }
   }
}
