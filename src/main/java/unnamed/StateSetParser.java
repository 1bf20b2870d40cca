/*
 * Reads a layout-state XML resource once, in the constructor, into State entries with their
 * Variants and into ConstraintSets keyed by id. It then applies the matching ConstraintSet to a
 * ConstraintLayout whenever selectState is called with a state id and a size. A Variant belongs to
 * the most recent State tag above it, and the chosen variant is the first in document order whose
 * matches accepts the width and height. currentState and currentVariant remember what was last
 * applied, so repeated calls with the same inputs change nothing.
 */
package unnamed;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.SparseArray;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public final class StateSetParser {
   /**
    * -1 means no state or variant has been applied yet; variant values are positions in the
    * state's variants list.
    */
   public int currentState = -1;
   public int currentVariant = -1;
   public final SparseArray states = new SparseArray();
   public final SparseArray constraintSets = new SparseArray();
   public final ConstraintLayout constraintLayout;

   public StateSetParser(Context context, ConstraintLayout layout, int resId) {
      this.constraintLayout = layout;
      XmlResourceParser parser = context.getResources().getXml(resId);

      try {
         int eventType = parser.getEventType();
         LayoutState state = null;

         // Event type 1 is the pull parser's end of document and 2 a start tag; all other events
         // are skipped.
         for(; eventType != 1; eventType = parser.next()) {
            if (eventType == 0) {
               parser.getName();
            } else if (eventType == 2) {
               String tagName = parser.getName();
               switch(tagName) {
               case "ConstraintSet":
                  this.parseConstraintSet(context, parser);
                  break;
               case "State":
                  state = new LayoutState(context, parser);
                  this.states.put(state.id, state);
                  break;
               case "Variant":
                  LayoutVariant variant = new LayoutVariant(context, parser);
                  // A Variant that appears before any State is parsed but dropped.
                  if (state != null) {
                     state.variants.add(variant);
                  }
                  break;
               default:
                  break;
               }
            }
         }
      } catch (XmlPullParserException e) {
         // Parse and read failures are printed, and whatever was parsed so far is kept; the parser
         // is closed in either case.
         e.printStackTrace();
      } catch (IOException e) {
         e.printStackTrace();
      } finally {
         parser.close();
      }

   }

   public final void parseConstraintSet(Context context, XmlResourceParser p) {
      ConstraintSet set = new ConstraintSet();
      int count = p.getAttributeCount();

      int i;
      int value;
      int id;
      for(i = 0; i < count; ++i) {
         // Only the first id attribute is used. A reference such as @+id/name is resolved through
         // the resources, which yield 0 for an unknown name. A value without a slash, such as @12,
         // falls back to the number after its first character, here 12, and a one-character value
         // is stored under -1. A tag with no id attribute is neither loaded nor stored.
         if ("id".equals(p.getAttributeName(i))) {
            String idString = p.getAttributeValue(i);
            if (idString.contains("/")) {
               String name = idString.substring(idString.indexOf(47) + 1);
               id = context.getResources().getIdentifier(name, "id", context.getPackageName());
            } else {
               id = -1;
            }

            value = id;
            if (id == -1) {
               value = id;
               if (idString.length() > 1) {
                  value = Integer.parseInt(idString.substring(1));
               }
            }

            set.load(context, p);
            this.constraintSets.put(value, set);
            break;
         }
      }

   }

   public final void selectState(int stateId, float width, float height) {
      // A new state id falls back to the state's own ConstraintSet when no variant matches; if
      // that is null, currentState is already updated, but currentVariant and the layout are not.
      if (this.currentState != stateId) {
         this.currentState = stateId;
         LayoutState state = (LayoutState)this.states.get(stateId);
         ArrayList variants = state.variants;
         int variant = -1;

         for(int i = 0; i < variants.size(); ++i) {
            if (((LayoutVariant)variants.get(i)).matches(width, height)) {
               variant = i;
               break;
            }
         }

         ConstraintSet constraintSet;
         if (variant == -1) {
            constraintSet = state.constraintSet;
         } else {
            constraintSet = ((LayoutVariant)variants.get(variant)).constraintSet;
         }

         if (variant != -1) {
            int constraintId = ((LayoutVariant)variants.get(variant)).constraintId;
         }

         if (constraintSet == null) {
            return;
         }

         this.currentVariant = variant;
         constraintSet.applyTo(this.constraintLayout);
      } else {
         LayoutState state;
         // For the same id, -1 means the first stored state. A current variant that still matches
         // keeps the layout as it is; otherwise the first matching variant is applied, and when
         // none matches nothing changes, leaving the previous variant's constraints in place.
         if (stateId == -1) {
            state = (LayoutState)this.states.valueAt(0);
         } else {
            state = (LayoutState)this.states.get(this.currentState);
         }

         int current = this.currentVariant;
         if (current != -1 && ((LayoutVariant)state.variants.get(current)).matches(width, height)) {
            return;
         }

         ArrayList variants = state.variants;
         int variant = -1;

         for(int i = 0; i < variants.size(); ++i) {
            if (((LayoutVariant)variants.get(i)).matches(width, height)) {
               variant = i;
               break;
            }
         }

         if (this.currentVariant == variant) {
            return;
         }

         ConstraintSet constraintSet;
         if (variant == -1) {
            constraintSet = null;
         } else {
            constraintSet = ((LayoutVariant)variants.get(variant)).constraintSet;
         }

         if (variant != -1) {
            int constraintId = ((LayoutVariant)variants.get(variant)).constraintId;
         }

         if (constraintSet == null) {
            return;
         }

         this.currentVariant = variant;
         constraintSet.applyTo(this.constraintLayout);
      }

   }
}
