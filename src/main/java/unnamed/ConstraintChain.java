/*
 * Lays out one row or column of a flow-style layout from the widgets in layout.children2, starting
 * at firstIndex for widgetCount entries and stopping early at layout.chainCount. addWidget adds up
 * the size along the chain and tracks the widget with the largest size across it.
 * adjustMatchConstraints shares leftover space among match-constraint widgets and then recomputes
 * those totals. createChain links the widgets to each other, to the chain's four bounding anchors
 * and to the previous chain. Orientation 0 builds a horizontal row and any other value a column.
 * createChain aligns the other widgets to firstWidget and returns early while firstWidget is null,
 * so the totals must be filled first.
 */
package unnamed;

public final class ConstraintChain {
    public final ConstraintFlow layout;
    /**
     * Widget with the largest size across the chain: height for orientation 0, width otherwise.
     * The comparison is strict, so on a tie the first widget added is kept.
     */
    public cn firstWidget;
    public int firstSize;
    public int startPadding;
    public int topPadding;
    public int endPadding;
    public int bottomPadding;
    /**
     * For orientation 0, the summed widths plus gaps. For other orientations, the widest width,
     * equal to firstSize. getCrossSize returns this value and getMainSize returns crossSize.
     */
    public int mainSize;
    /**
     * For orientation 0, the tallest height, equal to firstSize. For other orientations, the
     * summed heights plus gaps.
     */
    public int crossSize;
    /**
     * Index in layout.children2 of this chain's first widget. Nothing in this class assigns it, so
     * it stays 0 unless set from outside.
     */
    public int firstIndex;
    public int widgetCount;
    /**
     * Widgets added with zero main size because their O entry on the chain axis is
     * MATCH_CONSTRAINT; adjustMatchConstraints divides leftover space by this count.
     */
    public int matchConstraintCount;
    /**
     * Passed with every widget to the layout's resolveHorizontalSize and resolveVerticalSize.
     */
    public int chainStyle;
    public int orientation;
    public nm startAnchor;
    public nm topAnchor;
    public nm endAnchor;
    public nm bottomAnchor;

    /**
     * The four paddings are copied from the layout's padding fields, not taken as arguments; setup
     * can replace them later.
     */
    public ConstraintChain(ConstraintFlow layout, int orientation, nm startAnchor, nm topAnchor, nm endAnchor, nm bottomAnchor, int chainStyle) {
        this.layout = layout;
        this.firstWidget = null;
        this.firstSize = 0;
        this.startPadding = 0;
        this.topPadding = 0;
        this.endPadding = 0;
        this.bottomPadding = 0;
        this.mainSize = 0;
        this.crossSize = 0;
        this.firstIndex = 0;
        this.widgetCount = 0;
        this.matchConstraintCount = 0;
        this.chainStyle = 0;
        this.orientation = orientation;
        this.startAnchor = startAnchor;
        this.topAnchor = topAnchor;
        this.endAnchor = endAnchor;
        this.bottomAnchor = bottomAnchor;
        this.startPadding = layout.leftPadding;
        this.topPadding = layout.topPadding;
        this.endPadding = layout.rightPadding;
        this.bottomPadding = layout.bottomPadding;
        this.chainStyle = chainStyle;
    }

    public final void addWidget(cn constraintWidget) {
        int resolveHorizontalSize;
        int i = this.orientation;
        bn dimensionBehaviour = bn.MATCH_CONSTRAINT;
        ConstraintFlow constraintFlow = this.layout;
        if (i == 0) {
            resolveHorizontalSize = constraintFlow.resolveHorizontalSize(constraintWidget, this.chainStyle);
            // A MATCH_CONSTRAINT width is counted and adds 0 here; adjustMatchConstraints later
            // gives it its share.
            if (constraintWidget.O[0] == dimensionBehaviour) {
                this.matchConstraintCount++;
                resolveHorizontalSize = 0;
            }
            // Each widget adds its width plus horizontalGap, but a widget whose c0 is 8 adds no
            // gap. Widths 40 and 60 with a gap of 10 give 120, and getCrossSize removes one
            // trailing gap to give 110.
            this.mainSize = (constraintWidget.c0 == 8 ? 0 : constraintFlow.horizontalGap) + resolveHorizontalSize + this.mainSize;
            int resolveVerticalSize = constraintFlow.resolveVerticalSize(constraintWidget, this.chainStyle);
            // Keeps the tallest widget, and crossSize becomes its height.
            if (this.firstWidget == null || this.firstSize < resolveVerticalSize) {
                this.firstWidget = constraintWidget;
                this.firstSize = resolveVerticalSize;
                this.crossSize = resolveVerticalSize;
            }
        } else {
            resolveHorizontalSize = constraintFlow.resolveHorizontalSize(constraintWidget, this.chainStyle);
            int resolveVerticalSize2 = constraintFlow.resolveVerticalSize(constraintWidget, this.chainStyle);
            // Column case, mirrored: match-constraint heights count as 0, heights and verticalGap
            // add up in crossSize, and the widest widget sets mainSize.
            if (constraintWidget.O[1] == dimensionBehaviour) {
                this.matchConstraintCount++;
                resolveVerticalSize2 = 0;
            }
            this.crossSize = (constraintWidget.c0 == 8 ? 0 : constraintFlow.verticalGap) + resolveVerticalSize2 + this.crossSize;
            if (this.firstWidget == null || this.firstSize < resolveHorizontalSize) {
                this.firstWidget = constraintWidget;
                this.firstSize = resolveHorizontalSize;
                this.mainSize = resolveHorizontalSize;
            }
        }
        // Counts every widget, including match-constraint widgets and widgets whose c0 is 8.
        this.widgetCount++;
    }

    /**
     * i is this chain's position among the layout's chains; above 0 it adds a gap and links back
     * to the previous chain. z reverses the walk order for rows and mirrors the anchor sides for
     * columns. z2 also binds the chain to the far anchor.
     */
    public final void createChain(int i, boolean z, boolean z2) {
        int i9 = this.widgetCount;
        int i10 = 0;
        ConstraintFlow constraintFlow;
        // A() is called on each non-null widget in range before any link is made, even when the
        // method then returns early because firstWidget is null.
        while (true) {
            constraintFlow = this.layout;
            if (i10 >= i9) {
                break;
            }
            int i14 = this.firstIndex + i10;
            if (i14 >= constraintFlow.chainCount) {
                break;
            }
            cn constraintWidget = constraintFlow.children2[i14];
            if (constraintWidget != null) {
                constraintWidget.A();
            }
            i10++;
        }
        if (i9 == 0 || this.firstWidget == null) {
            return;
        }
        // True only for the chain at position 0 when z2 is set. In that case the stretch alignment
        // mode binds widgets straight to the bounding anchors instead of to firstWidget.
        boolean z3 = z2 && i == 0;
        // positions of the first and the last visible widget
        int i11 = -1;
        int i12 = -1;
        for (int i13 = 0; i13 < i9; i13++) {
            // With z the walk runs from the last index to the first, so i11 and i12 are positions
            // in walk order, not array order.
            int i2 = z ? (i9 - 1) - i13 : i13;
            int i14 = this.firstIndex + i2;
            if (i14 >= constraintFlow.chainCount) {
                break;
            }
            if (constraintFlow.children2[i14].c0 == 0) {
                if (i11 == -1) {
                    i11 = i13;
                }
                i12 = i13;
            }
        }
        int i15 = this.orientation;
        cn constraintWidget5 = this.firstWidget;
        // firstWidget anchors the row on the cross axis. Its E gets topPadding plus verticalGap
        // when a previous chain exists, so a topPadding of 8 and a gap of 4 give 8 for chain 0 and
        // 12 for each later chain.
        if (i15 == 0) {
            constraintWidget5.f0 = constraintFlow.verticalStyle;
            nm nmVar5 = constraintWidget5.G;
            nm nmVar6 = constraintWidget5.E;
            int i16 = this.topPadding;
            if (i > 0) {
                i16 += constraintFlow.verticalGap;
            }
            nmVar6.a(this.topAnchor, i16);
            if (z2) {
                nmVar5.a(this.bottomAnchor, this.bottomPadding);
            }
            // For a later chain, the widget reached through topAnchor.d_3 gets its G linked back
            // to this chain's E with margin 0, so the two chains are tied in both directions.
            if (i > 0) {
                this.topAnchor.d_3.G.a(nmVar6, 0);
            }
            // widget the others align their baseline to
            cn constraintWidget4 = constraintWidget5;
            // The baseline reference is searched for only in mode 3 and only when firstWidget.y is
            // false. The first widget in walk order with y set is taken.
            if (constraintFlow.maxVerticalElements == 3 && !constraintWidget5.y) {
                for (int i17 = 0; i17 < i9; i17++) {
                    int i3 = z ? (i9 - 1) - i17 : i17;
                    int i18 = this.firstIndex + i3;
                    if (i18 >= constraintFlow.chainCount) {
                        break;
                    }
                    cn constraintWidget6 = constraintFlow.children2[i18];
                    if (constraintWidget6.y) {
                        constraintWidget4 = constraintWidget6;
                        break;
                    }
                }
            }
            cn constraintWidget7 = null;
            int i19 = 0;
            while (i19 < i9) {
                int i2 = z ? (i9 - 1) - i19 : i19;
                int i20 = this.firstIndex + i2;
                if (i20 >= constraintFlow.chainCount) {
                    // An index past chainCount ends createChain entirely, not just this loop.
                    return;
                }
                cn constraintWidget8 = constraintFlow.children2[i20];
                // The first widget in walk order gets D to startAnchor, and the last gets F to
                // endAnchor. With z these are the last and first array entries.
                if (i19 == 0) {
                    constraintWidget8.f(constraintWidget8.D, this.startAnchor, this.startPadding);
                }
                // Chain style and bias go on array position 0 whatever the walk direction. A chain
                // starting at children2 index 0 with horizontalStyleExtra other than -1 uses that
                // style with horizontalBias. Otherwise, with z2 and horizontalAlignExtra other
                // than -1, it uses that style with lastHorizontalBias. Otherwise it uses
                // horizontalStyle with firstHorizontalBias.
                if (i2 == 0) {
                    int i21 = constraintFlow.horizontalStyle;
                    float f = constraintFlow.firstHorizontalBias;
                    int i5;
                    if (this.firstIndex == 0 && (i5 = constraintFlow.horizontalStyleExtra) != -1) {
                        f = constraintFlow.horizontalBias;
                    } else if (z2) {
                        i5 = constraintFlow.horizontalAlignExtra;
                        if (i5 != -1) {
                            f = constraintFlow.lastHorizontalBias;
                        } else {
                            i5 = i21;
                        }
                    } else {
                        i5 = i21;
                    }
                    constraintWidget8.e0 = i5;
                    constraintWidget8.Z = f;
                }
                if (i19 == i9 - 1) {
                    constraintWidget8.f(constraintWidget8.F, this.endAnchor, this.endPadding);
                }
                // Consecutive widgets are linked both ways: current D to previous F with
                // horizontalGap, and previous F back to current D with 0. For the first widget
                // whose c0 is 0, field h of the new link becomes startPadding when h() is true.
                // For the widget just after the last such one, the previous F link gets endPadding
                // the same way.
                if (constraintWidget7 != null) {
                    nm nmVar = constraintWidget7.F;
                    nm nmVar2 = constraintWidget8.D;
                    nmVar2.a(nmVar, constraintFlow.horizontalGap);
                    if (i19 == i11) {
                        int i22 = this.startPadding;
                        if (nmVar2.h()) {
                            nmVar2.h = i22;
                        }
                    }
                    nmVar.a(nmVar2, 0);
                    if (i19 == i12 + 1) {
                        int i23 = this.endPadding;
                        if (nmVar.h()) {
                            nmVar.h = i23;
                        }
                    }
                }
                // maxVerticalElements picks the cross alignment for every widget but firstWidget.
                // In mode 3, when both this widget and the reference have y set, H is linked to
                // the reference's H. Mode 0 links E to firstWidget's E and mode 1 links G to its
                // G. Any other value links both: to topAnchor and bottomAnchor with paddings when
                // z3, otherwise to firstWidget's E and G.
                if (constraintWidget8 != constraintWidget5) {
                    int i24 = constraintFlow.maxVerticalElements;
                    if (i24 == 3 && constraintWidget4.y && constraintWidget8 != constraintWidget4 && constraintWidget8.y) {
                        constraintWidget8.H.a(constraintWidget4.H, 0);
                    } else if (i24 != 0) {
                        if (i24 != 1) {
                            if (z3) {
                                constraintWidget8.E.a(this.topAnchor, this.topPadding);
                                constraintWidget8.G.a(this.bottomAnchor, this.bottomPadding);
                            } else {
                                constraintWidget8.E.a(nmVar6, 0);
                                constraintWidget8.G.a(nmVar5, 0);
                            }
                        } else {
                            constraintWidget8.G.a(nmVar5, 0);
                        }
                    } else {
                        constraintWidget8.E.a(nmVar6, 0);
                    }
                }
                i19++;
                constraintWidget7 = constraintWidget8;
            }
            return;
        }
        // Column case: firstWidget takes horizontalStyle and anchors the column across. i25 is
        // startPadding, plus horizontalGap when a previous chain exists.
        constraintWidget5.e0 = constraintFlow.horizontalStyle;
        nm nmVar7 = constraintWidget5.D;
        nm nmVar8 = constraintWidget5.F;
        int i25 = this.startPadding;
        if (i > 0) {
            i25 += constraintFlow.horizontalGap;
        }
        // With z the sides are mirrored. F gets endAnchor with i25, D gets startAnchor with
        // endPadding when z2, and the previous chain is reached through endAnchor.d_3.D.
        if (z) {
            nmVar8.a(this.endAnchor, i25);
            if (z2) {
                nmVar7.a(this.startAnchor, this.endPadding);
            }
            if (i > 0) {
                this.endAnchor.d_3.D.a(nmVar8, 0);
            }
        } else {
            nmVar7.a(this.startAnchor, i25);
            if (z2) {
                nmVar8.a(this.endAnchor, this.endPadding);
            }
            if (i > 0) {
                this.startAnchor.d_3.F.a(nmVar7, 0);
            }
        }
        cn constraintWidget9 = null;
        int i26 = 0;
        // The column walk always runs in array order; z affects only the cross-axis anchors.
        while (i26 < i9) {
            int i27 = this.firstIndex + i26;
            if (i27 >= constraintFlow.chainCount) {
                return;
            }
            cn constraintWidget10 = constraintFlow.children2[i27];
            // Style and bias follow the same three-way choice as the row, using the vertical
            // fields, applied to the first widget of the column.
            if (i26 == 0) {
                constraintWidget10.f(constraintWidget10.E, this.topAnchor, this.topPadding);
                int i28 = constraintFlow.verticalStyle;
                float f3 = constraintFlow.firstVerticalBias;
                int i8;
                if (this.firstIndex == 0 && (i8 = constraintFlow.verticalStyleExtra) != -1) {
                    f3 = constraintFlow.verticalBias;
                    i28 = i8;
                } else if (z2) {
                    i8 = constraintFlow.verticalAlignExtra;
                    if (i8 != -1) {
                        f3 = constraintFlow.lastVerticalBias;
                        i28 = i8;
                    }
                }
                constraintWidget10.f0 = i28;
                constraintWidget10.a0 = f3;
            }
            if (i26 == i9 - 1) {
                constraintWidget10.f(constraintWidget10.G, this.bottomAnchor, this.bottomPadding);
            }
            // Same two-way linking as the row, using verticalGap, with topPadding for the first
            // widget whose c0 is 0 and bottomPadding after the last such one.
            if (constraintWidget9 != null) {
                nm nmVar11 = constraintWidget9.G;
                nm nmVar12 = constraintWidget10.E;
                nmVar12.a(nmVar11, constraintFlow.verticalGap);
                if (i26 == i11) {
                    int i30 = this.topPadding;
                    if (nmVar12.h()) {
                        nmVar12.h = i30;
                    }
                }
                nmVar11.a(nmVar12, 0);
                if (i26 == i12 + 1) {
                    int i31 = this.bottomPadding;
                    if (nmVar11.h()) {
                        nmVar11.h = i31;
                    }
                }
            }
            // maxHorizontalElements picks the cross alignment. With z, mode 0 links F to
            // firstWidget's F and mode 1 links D to its D, mirroring the order without z. Mode 2
            // links both sides, using the bounding anchors only without z and when z3. Values
            // other than 0, 1 or 2 add no cross link.
            if (constraintWidget10 != constraintWidget5) {
                int i32 = constraintFlow.maxHorizontalElements;
                if (z) {
                    if (i32 != 0) {
                        if (i32 != 1) {
                            if (i32 == 2) {
                                constraintWidget10.D.a(nmVar7, 0);
                                constraintWidget10.F.a(nmVar8, 0);
                            }
                        } else {
                            constraintWidget10.D.a(nmVar7, 0);
                        }
                    } else {
                        constraintWidget10.F.a(nmVar8, 0);
                    }
                } else if (i32 != 0) {
                    if (i32 != 1) {
                        if (i32 == 2) {
                            if (z3) {
                                constraintWidget10.D.a(this.startAnchor, this.startPadding);
                                constraintWidget10.F.a(this.endAnchor, this.endPadding);
                            } else {
                                constraintWidget10.D.a(nmVar7, 0);
                                constraintWidget10.F.a(nmVar8, 0);
                            }
                        }
                    } else {
                        constraintWidget10.F.a(nmVar8, 0);
                    }
                } else {
                    constraintWidget10.D.a(nmVar7, 0);
                }
            }
            i26++;
            constraintWidget9 = constraintWidget10;
        }
    }

    /**
     * Returns crossSize, with one trailing verticalGap removed when orientation is 1.
     */
    public final int getMainSize() {
        int i = this.orientation;
        int i2 = this.crossSize;
        return i == 1 ? i2 - this.layout.verticalGap : i2;
    }

    /**
     * Returns mainSize, with one trailing horizontalGap removed when orientation is 0.
     */
    public final int getCrossSize() {
        int i = this.orientation;
        int i2 = this.mainSize;
        return i == 0 ? i2 - this.layout.horizontalGap : i2;
    }

    /**
     * i is split evenly by integer division, so 100 over 3 match-constraint widgets gives 33 each
     * and 1 left unused. The early return also keeps a count of 0 from dividing.
     */
    public final void adjustMatchConstraints(int i) {
        int resolveVerticalSize;
        int i2 = this.matchConstraintCount;
        if (i2 == 0) {
            return;
        }
        int i3 = this.widgetCount;
        int i4 = i / i2;
        for (int i5 = 0; i5 < i3; i5++) {
            int i6 = this.firstIndex;
            ConstraintFlow constraintFlow = this.layout;
            if (i6 + i5 >= constraintFlow.chainCount) {
                break;
            }
            cn constraintWidget = constraintFlow.children2[i6 + i5];
            int i7 = this.orientation;
            bn dimensionBehaviour = bn.MATCH_CONSTRAINT;
            bn dimensionBehaviour2 = bn.FIXED;
            if (i7 == 0) {
                // Only widgets whose l is 0 are remeasured. They are measured as FIXED at the
                // share along the chain axis, and the other axis keeps its O entry and current
                // size.
                if (constraintWidget != null && constraintWidget.O[0] == dimensionBehaviour && constraintWidget.l == 0) {
                    constraintFlow.measureWidget(constraintWidget, dimensionBehaviour2, i4, constraintWidget.O[1], constraintWidget.l());
                }
            } else if (constraintWidget != null && constraintWidget.O[1] == dimensionBehaviour && constraintWidget.m == 0) {
                constraintFlow.measureWidget(constraintWidget, constraintWidget.O[0], constraintWidget.o(), dimensionBehaviour2, i4);
            }
        }
        // Totals are rebuilt from scratch. matchConstraintCount and widgetCount are left as they
        // are.
        this.mainSize = 0;
        this.crossSize = 0;
        this.firstWidget = null;
        this.firstSize = 0;
        int i8 = this.widgetCount;
        for (int i9 = 0; i9 < i8; i9++) {
            int i10 = this.firstIndex + i9;
            ConstraintFlow constraintFlow2 = this.layout;
            if (i10 >= constraintFlow2.chainCount) {
                return;
            }
            cn constraintWidget2 = constraintFlow2.children2[i10];
            if (this.orientation == 0) {
                // Rows now read o() after measuring, so match-constraint widgets add their new
                // width instead of 0.
                int o = constraintWidget2.o();
                int i11 = constraintFlow2.horizontalGap;
                if (constraintWidget2.c0 == 8) {
                    i11 = 0;
                }
                this.mainSize = o + i11 + this.mainSize;
                resolveVerticalSize = constraintFlow2.resolveVerticalSize(constraintWidget2, this.chainStyle);
                if (this.firstWidget == null || this.firstSize < resolveVerticalSize) {
                    this.firstWidget = constraintWidget2;
                    this.firstSize = resolveVerticalSize;
                    this.crossSize = resolveVerticalSize;
                }
            } else {
                // Columns use resolveHorizontalSize to pick the widest widget and sum
                // resolveVerticalSize heights, with no special case for match constraints.
                resolveVerticalSize = constraintFlow2.resolveHorizontalSize(constraintWidget2, this.chainStyle);
                int resolveVerticalSize2 = constraintFlow2.resolveVerticalSize(constraintWidget2, this.chainStyle);
                int i12 = constraintFlow2.verticalGap;
                if (constraintWidget2.c0 == 8) {
                    i12 = 0;
                }
                this.crossSize = resolveVerticalSize2 + i12 + this.crossSize;
                if (this.firstWidget == null || this.firstSize < resolveVerticalSize) {
                    this.firstWidget = constraintWidget2;
                    this.firstSize = resolveVerticalSize;
                    this.mainSize = resolveVerticalSize;
                }
            }
        }
    }

    /**
     * Replaces orientation, anchors, paddings and chainStyle only. Accumulated sizes, counts,
     * firstWidget and firstIndex keep their values.
     */
    public final void setup(int i, nm constraintAnchor, nm constraintAnchor2, nm constraintAnchor3, nm constraintAnchor4, int i2, int i3, int i4, int i5, int i6) {
        this.orientation = i;
        this.startAnchor = constraintAnchor;
        this.topAnchor = constraintAnchor2;
        this.endAnchor = constraintAnchor3;
        this.bottomAnchor = constraintAnchor4;
        this.startPadding = i2;
        this.topPadding = i3;
        this.endPadding = i4;
        this.bottomPadding = i5;
        this.chainStyle = i6;
    }
}
