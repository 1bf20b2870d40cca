/*
 * Lays out a group of child widgets as a flow. applyChainLayout links them as a single chain, as
 * one chain per entry of chainList, or as a grid whose column and row heads are chained and whose
 * other widgets are aligned to those heads. The two resolve methods work out a child's size from
 * its match mode. When a percentage changes that size, they remeasure the child through
 * measureWidget, which borrows the parent's measurer on first use. copyFrom copies style, bias,
 * gap and limit settings from another flow, and reset marks the children dirty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class ConstraintFlow extends ConstraintWidgetGroup {
   /**
    * Children in grid order. The grid branch reads them by row and column index and resets the
    * first chainCount of them.
    */
   public cn[] helperWidgets;
   /**
    * Column heads, indexed by column in the grid branch.
    */
   public cn[] horizontalChains = null;
   /**
    * Row heads, indexed by row in the grid branch.
    */
   public cn[] verticalChains = null;
   public boolean needsLayout = false;
   public int flowStyle = 0;
   public int orientation = 0;
   public int leftPadding = 0;
   public int rightPadding = 0;
   public int startPadding = 0;
   public int endPadding = 0;
   public int topPadding = 0;
   public int bottomPadding = 0;
   public int horizontalGap = 0;
   public int verticalGap = 0;
   public int maxHorizontalElements = 2;
   public int maxVerticalElements = 2;
   /**
    * Chains used by styles 0 and 1: style 0 takes only the first entry, and style 1 takes them all
    * in order.
    */
   public final ArrayList chainList = new ArrayList();
   public float horizontalBias = 0.5F;
   public float verticalBias = 0.5F;
   public float firstHorizontalBias = 0.5F;
   public float lastHorizontalBias = 0.5F;
   public float firstVerticalBias = 0.5F;
   public float lastVerticalBias = 0.5F;
   public int horizontalStyle = -1;
   public int verticalStyle = -1;
   public int horizontalAlignStyle = -1;
   public int verticalAlignStyle = -1;
   public int lastHorizontalStyle = -1;
   public int lastVerticalStyle = -1;
   public int wrapMode = -1;
   /**
    * Grid dimensions as the grid branch reads them: element 0 is the column count and element 1
    * the row count.
    */
   public int[] chainInfo = null;
   public int wrapHeight = 0;
   public int wrapWidth = 0;
   public rm measurer = null;
   /**
    * One measure object reused by every measureWidget call and overwritten each time.
    */
   public final hf measure = new hf();
   public int chainCount = 0;

   @Override
   public final void reset() {
      for (int i = 0; i < this.childCount; ++i) {
         cn widget = this.children[i];
         if (widget != null) {
            // Only non-null children among the first childCount are marked.
            widget.dirty = true;
         }
      }
   }

   public final int resolveVerticalSize(cn widget, int availableSize) {
      if (widget == null) {
         return 0;
      } else {
         // Only a MATCH_CONSTRAINT height is computed here. Any other behavior, and any match mode
         // outside 0 to 3, returns the current height.
         if (widget.dimensionBehaviors[1] == bn.MATCH_CONSTRAINT) {
            int matchMode = widget.verticalMatchMode;
            if (matchMode == 0) {
               return 0;
            }

            if (matchMode == 2) {
               // Percent mode: 400 available at 0.25 gives 100. When that differs from the current
               // height, the widget is remeasured with a fixed height of 100, keeping its width
               // behavior and width.
               int size = (int) ((float) availableSize * widget.verticalPercent);
               if (size != widget.getHeight()) {
                  widget.needsMeasure = true;
                  this.measureWidget(widget, widget.dimensionBehaviors[0], widget.getWidth(), bn.FIXED, size);
               }

               return size;
            }

            if (matchMode == 1) {
               return widget.getHeight();
            }

            if (matchMode == 3) {
               // Ratio mode rounds half up: width 101 at ratio 0.5 gives 50.5 + 0.5, truncated to
               // 51.
               return (int) ((float) widget.getWidth() * widget.dimensionRatio + 0.5F);
            }
         }

         return widget.getHeight();
      }
   }

   public final int resolveHorizontalSize(cn widget, int availableSize) {
      if (widget == null) {
         return 0;
      } else {
         // Mirrors resolveVerticalSize on the other axis. Match mode 0 gives 0, 1 the current
         // width, 2 a share of availableSize, and 3 the height times the ratio, rounded.
         if (widget.dimensionBehaviors[0] == bn.MATCH_CONSTRAINT) {
            int matchMode = widget.horizontalMatchMode;
            if (matchMode == 0) {
               return 0;
            }

            if (matchMode == 2) {
               // For example, 300 available at 0.5 gives 150. A change triggers a remeasure with a
               // fixed width of 150 while the vertical behavior and height are kept.
               int size = (int) ((float) availableSize * widget.horizontalPercent);
               if (size != widget.getWidth()) {
                  widget.needsMeasure = true;
                  bn verticalBehavior = widget.dimensionBehaviors[1];
                  int height = widget.getHeight();
                  this.measureWidget(widget, bn.FIXED, size, verticalBehavior, height);
               }

               return size;
            }

            if (matchMode == 1) {
               return widget.getWidth();
            }

            if (matchMode == 3) {
               return (int) ((float) widget.getHeight() * widget.dimensionRatio + 0.5F);
            }
         }

         return widget.getWidth();
      }
   }

   public final void measureWidget(cn widget, bn horizontalBehavior, int width, bn verticalBehavior, int height) {
      // take the measurer from the parent container when none is set yet
      if (this.measurer == null) {
         cn parentWidget = this.parent;
         if (parentWidget != null) {
            this.measurer = ((dn) parentWidget).measurer;
         }
      }

      hf measure = this.measure;
      measure.horizontalBehavior = horizontalBehavior;
      measure.verticalBehavior = verticalBehavior;
      measure.width = width;
      measure.height = height;
      // The measurer fills measuredWidth, measuredHeight, hasBaseline and baseline in the shared
      // object, and these are copied straight back onto the widget.
      this.measurer.measure(widget, measure);
      widget.setWidth(measure.measuredWidth);
      widget.setHeight(measure.measuredHeight);
      widget.hasBaseline = measure.hasBaseline;
      widget.setBaselineDistance(measure.baseline);
   }

   @Override
   public final void applyChainLayout(bi0 system, boolean optimize) {
      super.applyChainLayout(system, optimize);
      cn parentWidget = this.parent;
      boolean rtl;
      if (parentWidget != null) {
         // Right-to-left comes from the parent container; without a parent the layout runs left to
         // right.
         rtl = ((dn) parentWidget).rtl;
      } else {
         rtl = false;
      }

      int style = this.flowStyle;
      ArrayList list = this.chainList;
      // Style 0 builds only the first chain, flagged as last, and does nothing on an empty list.
      // Style 1 builds one chain per entry and style 2 lays out the grid. Any other style lays
      // nothing out.
      if (style != 0) {
         if (style != 1) {
            // grid: chain the column and row heads, then align every widget to its column and row
            if (style == 2 && this.chainInfo != null && this.horizontalChains != null && this.verticalChains != null) {
               // Solver state is cleared on the first chainCount helpers before new connections
               // are made.
               for (int i = 0; i < this.chainCount; ++i) {
                  this.helperWidgets[i].resetSolver();
               }

               int[] info = this.chainInfo;
               int columns = info[0];
               int rows = info[1];
               cn previous = null;

               for (int column = 0; column < columns; ++column) {
                  // Under right-to-left the heads are visited last to first. With 3 columns the
                  // loop reads indices 2, 1 and 0, so the last column's head is linked to the left
                  // edge.
                  int index = rtl ? columns - column - 1 : column;
                  cn widget = this.horizontalChains[index];
                  if (widget != null) {
                     nm leftAnchor = widget.left;
                     // Gone widgets (visibility 8) are skipped and never become previous, so the
                     // visible heads on either side of one are linked to each other.
                     if (widget.visibility != 8) {
                        if (column == 0) {
                           widget.connect(leftAnchor, this.left, this.leftPadding);
                           widget.horizontalChainStyle = this.horizontalStyle;
                           widget.horizontalBiasPercent = this.firstHorizontalBias;
                        }

                        if (column == columns - 1) {
                           widget.connect(widget.right, this.right, this.rightPadding);
                        }

                        if (column > 0 && previous != null) {
                           // Each visible head is linked both ways with the one before it, with
                           // the gap on the forward link and 0 on the back link, which makes the
                           // run a chain.
                           widget.connect(leftAnchor, previous.right, this.horizontalGap);
                           previous.connect(previous.right, leftAnchor, 0);
                        }

                        previous = widget;
                     }
                  }
               }

               // previous still holds the last column head at this point; the row > 0 check keeps
               // the first row from linking to it.
               for (int row = 0; row < rows; ++row) {
                  cn widget = this.verticalChains[row];
                  if (widget != null) {
                     nm topAnchor = widget.top;
                     if (widget.visibility != 8) {
                        if (row == 0) {
                           widget.connect(topAnchor, this.top, this.topPadding);
                           widget.verticalChainStyle = this.verticalStyle;
                           widget.verticalBiasPercent = this.firstVerticalBias;
                        }

                        if (row == rows - 1) {
                           widget.connect(widget.bottom, this.bottom, this.bottomPadding);
                        }

                        if (row > 0) {
                           widget.connect(topAnchor, previous.bottom, this.verticalGap);
                           previous.connect(previous.bottom, topAnchor, 0);
                        }

                        previous = widget;
                     }
                  }
               }

               for (int column = 0; column < columns; ++column) {
                  for (int row = 0; row < rows; ++row) {
                     // Cells are row-major by default: with 3 columns, column 1 of row 1 is index
                     // 4. Orientation 1 is column-major, so with 2 rows the same cell is index 3.
                     int index = row * columns + column;
                     if (this.orientation == 1) {
                        index = column * rows + row;
                     }

                     cn[] widgets = this.helperWidgets;
                     // Indices past the end of helperWidgets are skipped, which allows a partly
                     // filled last row or column.
                     if (index < widgets.length) {
                        cn widget = widgets[index];
                        if (widget != null && widget.visibility != 8) {
                           cn columnHead = this.horizontalChains[column];
                           cn rowHead = this.verticalChains[row];
                           // Every other widget takes its left and right from its column head and
                           // its top and bottom from its row head. The heads themselves keep their
                           // chain links.
                           if (widget != columnHead) {
                              widget.connect(widget.left, columnHead.left, 0);
                              widget.connect(widget.right, columnHead.right, 0);
                           }

                           if (widget != rowHead) {
                              widget.connect(widget.top, rowHead.top, 0);
                              widget.connect(widget.bottom, rowHead.bottom, 0);
                           }
                        }
                     }
                  }
               }
            }
         } else {
            int size = list.size();

            // Each chain gets its index, the direction and a flag that is true only for the last
            // entry.
            for (int i = 0; i < size; ++i) {
               ((ConstraintChain) list.get(i)).createChain(i, rtl, i == size - 1);
            }
         }
      } else if (list.size() > 0) {
         ((ConstraintChain) list.get(0)).createChain(0, rtl, true);
      }

      // Cleared on every path, including styles that lay nothing out.
      this.needsLayout = false;
   }

   @Override
   public final void copyFrom(cn widget, HashMap map) {
      super.copyFrom(widget, map);
      // The source must itself be a ConstraintFlow. Only settings are copied by this method;
      // paddings, chain arrays and grid info are left as they are.
      ConstraintFlow flow = (ConstraintFlow) widget;
      this.horizontalStyle = flow.horizontalStyle;
      this.verticalStyle = flow.verticalStyle;
      this.horizontalAlignStyle = flow.horizontalAlignStyle;
      this.verticalAlignStyle = flow.verticalAlignStyle;
      this.lastHorizontalStyle = flow.lastHorizontalStyle;
      this.lastVerticalStyle = flow.lastVerticalStyle;
      this.firstHorizontalBias = flow.firstHorizontalBias;
      this.firstVerticalBias = flow.firstVerticalBias;
      this.horizontalBias = flow.horizontalBias;
      this.verticalBias = flow.verticalBias;
      this.lastHorizontalBias = flow.lastHorizontalBias;
      this.lastVerticalBias = flow.lastVerticalBias;
      this.horizontalGap = flow.horizontalGap;
      this.verticalGap = flow.verticalGap;
      this.maxHorizontalElements = flow.maxHorizontalElements;
      this.maxVerticalElements = flow.maxVerticalElements;
      this.flowStyle = flow.flowStyle;
      this.wrapMode = flow.wrapMode;
      this.orientation = flow.orientation;
   }
}
