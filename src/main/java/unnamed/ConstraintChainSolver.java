/*
 * Turns a container's horizontal or vertical chains into equations for the linear solver.
 * applyChains picks the chain array and start-anchor index for the orientation and builds each
 * ChainBuilder. It then hands the chain to Optimizer.applyChainOptimized, or to
 * applyChainConstraints when the optimizer flag is off or that call returns false.
 * applyChainConstraints reads the marker widgets recorded on the built chain and walks the chain
 * through its anchors, adding per-link bounds. It ties the sizes of weighted match-constraint
 * widgets together and adds centering constraints that depend on the chain style. Every widget's
 * start anchor sits at anchorIndex and its end anchor at anchorIndex + 1.
 */
package unnamed;

import java.util.ArrayList;

/**
 *
 * Provides linear-system equations for constraint chains (head, chain
 * members, match constraints and the chain ends).
 *
 */
class ConstraintChainSolver {
    /**
     *
     * Applies chain constraints to the linear system.
     *
     * <p>Builds each chain of the container for the given orientation
     * and generates the corresponding equations. When the optimizer
     * flag is active, attempts the optimized path first.</p>
     *
     * @param container the parent container
     * @param system the linear system to add equations to
     * @param orientation 0 for horizontal, anything else for vertical
     */
    static void applyChains(ConstraintContainer container, LinearSystem system, int orientation) {
        // anchorIndex is 0 for horizontal chains and 2 for vertical ones, and the matching end
        // anchor is always read at anchorIndex + 1, so anchors are used in the pairs 0/1 and 2/3.
        int count;
        ChainBuilder[] array;
        int anchorIndex;
        if (orientation == 0) {
            count = container.horizontalChainsSize;
            array = container.horizontalChainsArray;
            anchorIndex = 0;
        } else {
            anchorIndex = 2;
            count = container.verticalChainsSize;
            array = container.verticalChainsArray;
        }
        // Only the first count entries of the array are read, so the array may be longer than the
        // number of chains. Each builder is built before either path uses it, because
        // applyChainConstraints reads head, lastVisible and the other marker fields straight from
        // the builder.
        for(int i = 0; i < count; i++) {
            ChainBuilder chainBuilder = array[i];
            chainBuilder.build();
            // optimizeFor(4) chooses the optimized path. When Optimizer.applyChainOptimized
            // returns false, the chain falls back to the full equations, so each chain gets one of
            // the two treatments.
            if (container.optimizeFor(4) == false) {
                applyChainConstraints(container, system, orientation, anchorIndex, chainBuilder);
            } else {
                if (!Optimizer.applyChainOptimized(container, system, orientation, anchorIndex, chainBuilder)) {
                    applyChainConstraints(container, system, orientation, anchorIndex, chainBuilder);
                }
            }
        }
    }

    /**
     *
     * Applies constraints for a chain
     *
     *
     * @param container the parent container
     * @param system, the linear system we put the equations to
     * @param side 0 (horizontal) or 1 (vertical)
     * @param anchorIndex index of the chain's start anchor in the widgets' anchor lists
     * @param chainBuilder a chain builder storing all the necessary information for the solver to generate the equations
     */
    static void applyChainConstraints(ConstraintContainer container, LinearSystem system, int side, int anchorIndex, ChainBuilder chainBuilder) {
        int first_margin ;
        int next_margin ;
        ConstraintWidget first = chainBuilder.head;
        ConstraintWidget last = chainBuilder.lastVisible;
        ConstraintWidget strictFirst = chainBuilder.firstVisible;
        ConstraintWidget strictLast = chainBuilder.firstNonGone;
        // Chain style and bias are both read from sanitizedLast, the builder's lastNonGone widget,
        // not from the head.
        ConstraintWidget sanitizedLast = chainBuilder.lastNonGone;
        float total_weights = chainBuilder.totalWeight;
        ConstraintWidget previous_visible = chainBuilder.firstMatch;
        ConstraintWidget next_matched_widget = chainBuilder.lastMatch;
        // wrap_contents is true when the container's size on this axis is WRAP_CONTENT. It turns
        // on the container-bound constraints inside the walk and just after it.
        boolean wrap_contents = (container.dimensionBehaviors[side] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT);
        boolean isChainSpread = false;
        boolean isChainSpreadInside = false;
        boolean isChainPacked = false;
        // chain styles: 0 spread, 1 spread inside, 2 packed
        if (side == 0) {
            isChainSpread = sanitizedLast.horizontalChainStyle == 0;
            isChainSpreadInside = sanitizedLast.horizontalChainStyle == 1;
            isChainPacked = sanitizedLast.horizontalChainStyle == 2;
        } else {
            isChainSpread = sanitizedLast.verticalChainStyle == 0;
            isChainSpreadInside = sanitizedLast.verticalChainStyle == 1;
            isChainPacked = sanitizedLast.verticalChainStyle == 2;
        }

        {
            // Walks from the head to each widget whose start anchor points back at the previous
            // widget. Widgets with visibility 8 are visited too, because nothing in this loop
            // skips them.
            ConstraintWidget widget = first;
            boolean done = false;
            while (!done) {
                ConstraintAnchor currentAnchor = widget.anchors[anchorIndex];

                // IF we are in the ccr case, we connect to our parent (container) with strength weaker than
                // the match width/height : v = 4
                int margin_type_1 = (wrap_contents || isChainPacked) ? 1 : 4;

                // For every widget but the head, the margin of the target anchor is added, so a
                // gap between two members counts both sides. For example, margins 8 and 4 give 12.
                // The head keeps only its own margin towards the outside target.
                int margin = currentAnchor.getMargin();
                if (currentAnchor.target != null && widget != first) {
                    margin += currentAnchor.target.getMargin();
                }

                // Strength traced per case: in a packed chain every widget past first and
                // strictFirst gets 6. A spread chain in a wrap-content container starts at 1 and
                // is raised to 4. A spread chain in a fixed-size container gets 4. A packed
                // chain's head gets 1.
                if (isChainPacked && widget != first && widget != strictFirst) { // constraints will be applied in between anchors (b ==> b)
                    margin_type_1 = 6;
                } else if (isChainSpread && wrap_contents) {
                    margin_type_1 = 4;
                }

                // Each connected start anchor gets a lower bound against its target plus an
                // equality at margin_type_1. The bound uses strength 5 for strictFirst and 6 for
                // every other widget. An anchor with no target adds nothing.
                if (currentAnchor.target != null) {
                    // first visible widget
                    if (widget == strictFirst) {
                        system.addGreaterThan(currentAnchor.solverVariable, currentAnchor.target.solverVariable, margin, 5);
                    } else {
                        system.addGreaterThan(currentAnchor.solverVariable, currentAnchor.target.solverVariable, margin, 6); // a ==> b
                    }
                    system.addEquality(currentAnchor.solverVariable, currentAnchor.target.solverVariable, margin, margin_type_1);
                }

                // In a wrap-content container every walked widget's start is held at or after the
                // container's start at strength 6, whatever its visibility.
                if (wrap_contents) {
                    if (widget.getVisibility() != 8
                            && widget.dimensionBehaviors[side] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                        // bind it to the end, from the beginning
                        // if we are match_constraint, we connect from our start to our end, so
                        // that if our start is fighting with the end, we guarantee a minimum size.
                        ConstraintAnchor anchor0 = widget.anchors[anchorIndex];
                        ConstraintAnchor anchor1 = widget.anchors[anchorIndex + 1];
                        system.addGreaterThan(anchor1.solverVariable, anchor0.solverVariable, 0, 5);
                    }
                    system.addGreaterThan(widget.anchors[anchorIndex].solverVariable, container.anchors[anchorIndex].solverVariable, 0, 6); // a ==> a
                }

                // move into the next widget in line
                ConstraintAnchor target = widget.anchors[anchorIndex + 1].target;
                if (target != null) {
                    ConstraintWidget targetWidget = target.owner;
                    if (targetWidget.anchors[anchorIndex].target == null || targetWidget.anchors[anchorIndex].target.owner != widget) {
                        targetWidget = null;
                    }
                    if (targetWidget != null) {
                        widget = targetWidget;
                    } else {
                        done = true;
                    }
                } else {
                    done = true;
                }
            }
        }

        // When strictLast exists and last's end anchor is connected, strictLast's end anchor is
        // bounded against that target with the negated margin at strength 5.
        if (strictLast != null && last.anchors[anchorIndex + 1].target != null) {
            ConstraintAnchor potentialLastMargin = strictLast.anchors[anchorIndex + 1];
            first_margin = potentialLastMargin.getMargin();
            system.addLowerThan(potentialLastMargin.solverVariable, last.anchors[anchorIndex + 1].target.solverVariable, -first_margin, 5);
        }


        // In a wrap-content container, the container's end anchor is held at or beyond last's end
        // anchor plus that anchor's margin, at strength 6.
        if (wrap_contents) {
            next_margin = last.anchors[anchorIndex + 1].getMargin();
            system.addGreaterThan(container.anchors[anchorIndex + 1].solverVariable, last.anchors[anchorIndex + 1].solverVariable, next_margin, 6);
        }


        // Weight rows are only built when matchList holds two or more widgets; a single match
        // widget gets none of the handling below.
        ArrayList<ConstraintWidget> span = chainBuilder.matchList;
        if (span != null) {
            int match_size = span.size();
            if (match_size > 1) {
                // When hasNegativeWeight is set without hasBothWeights, total_size is matchCount
                // instead of the weight sum, and each negative weight below is treated as 1. For
                // example, with matchCount 3 and weights -1, -1, -1, total_size is 3 and each
                // weight becomes 1.
                float total_size = (chainBuilder.hasNegativeWeight && !chainBuilder.hasBothWeights) ? chainBuilder.matchCount : total_weights;
                float curr_weight = 0f;
                ConstraintWidget matched_widget = null;
                for (int i = 0; i < match_size; i++) {
                    ConstraintWidget w = span.get(i);
                    float weight = w.weight[side];
                    // With hasBothWeights set, a negative-weight widget has its end tied to its
                    // start at strength 4 and takes no part in the weight rows.
                    if (weight < 0) {
                        if (chainBuilder.hasBothWeights) {
                            ConstraintAnchor startAnchor = w.anchors[anchorIndex];
                            ConstraintAnchor endAnchor = w.anchors[anchorIndex + 1];
                            system.addEquality(endAnchor.solverVariable, startAnchor.solverVariable, 0, 4);
                            continue;
                        }
                        weight = 1f;
                    }
                    // A zero-weight widget is skipped for the rows after its end is tied to its
                    // start at strength 6.
                    if (weight == 0) { // if no weight, constraint against the left
                        ConstraintAnchor startAnchor = w.anchors[anchorIndex];
                        ConstraintAnchor endAnchor = w.anchors[anchorIndex + 1];
                        system.addEquality(endAnchor.solverVariable, startAnchor.solverVariable, 0, 6);
                        continue;
                    }
                    // The first weighted widget only seeds matched_widget, so n weighted widgets
                    // give n - 1 rows, each linking a widget to the previous weighted one. For
                    // example, weights 1, 0, 2 yield a single row between the first and third
                    // widgets with weights 1 and 2.
                    if (matched_widget == null) {
                        matched_widget = w;
                        curr_weight = weight;
                        continue;
                    }

                    {
                        ConstraintAnchor startAnchor1 = matched_widget.anchors[anchorIndex];
                        ConstraintAnchor endAnchor1 = matched_widget.anchors[anchorIndex + 1];
                        ConstraintAnchor startAnchor2 = w.anchors[anchorIndex];
                        ConstraintAnchor endAnchor2 = w.anchors[anchorIndex + 1];
                        SolverRow row = system.createRow();
                        row.createRowEqualMatchDimensions(curr_weight, total_size, weight, startAnchor1.solverVariable, endAnchor1.solverVariable, startAnchor2.solverVariable, endAnchor2.solverVariable);
                        system.addConstraint(row);
                    }

                    curr_weight = weight;
                    matched_widget = w;
                }
            }
        }


        // A packed chain, or one where strictFirst and strictLast are the same widget, is centered
        // as one block. The block sits between the target of first's start and the target of
        // last's end, using sanitizedLast's bias on this axis at strength 5.
        if (strictFirst != null
                && (strictFirst == strictLast || isChainPacked)) {
            ConstraintAnchor begin = first.anchors[anchorIndex];
            ConstraintAnchor end = last.anchors[anchorIndex + 1];
            SolverVariable beginTarget = null;
            SolverVariable endTarget = null;
            if (first.anchors[anchorIndex].target != null) {
                beginTarget = first.anchors[anchorIndex].target.solverVariable;
            }
            if (last.anchors[anchorIndex + 1].target != null) {
                endTarget = last.anchors[anchorIndex + 1].target.solverVariable;
            }

            // With one such widget, its own two anchors are centered instead of first's start and
            // last's end, while the targets stay those of the outer chain ends.
            if (strictFirst == strictLast) {
                ConstraintAnchor startAnchor = strictFirst.anchors[anchorIndex];
                ConstraintAnchor endAnchor = strictFirst.anchors[anchorIndex + 1];
                begin = startAnchor;
                end = endAnchor;
            }
            // If either outer end is unconnected, no centering is added for this case.
            if ((beginTarget == null || endTarget == null)) {
                // no need to constraint, done with this case.
            } else {
                float bias = (side == 0) ?
                        sanitizedLast.horizontalBias : sanitizedLast.verticalBias;
                int margin_begin = begin.getMargin();
                int margin_end = end.getMargin();
                system.addCentering(begin.solverVariable, beginTarget,
                        margin_begin, bias, endTarget, end.solverVariable, margin_end, 5);
            }
        } else {
            // Spread: starting at strictFirst and skipping widgets with visibility 8, each widget
            // is centered at 0.5. The begin side is the previous visible widget's end, or first's
            // outside target for strictFirst. The end side is the next visible widget's start, or
            // the target of last's end once no visible widget follows.
            if (isChainSpread && strictFirst != null) {
                // extend is true when matchCount is positive and equals visibleCount, and it
                // raises the centering strength from 4 to 6. For example, 3 visible and 3 match
                // gives 6, while 3 visible and 2 match gives 4.
                boolean extend = (chainBuilder.matchCount > 0 && chainBuilder.visibleCount == chainBuilder.matchCount);

                ConstraintWidget previous = strictFirst;
                ConstraintWidget next = previous;
                while (previous != null) {
                    ConstraintWidget nextVisible = previous.nextChainWidget[side];

                    // we search for the next visible widget (the next one might be GONE)
                    while (nextVisible != null && nextVisible.getVisibility() == 8) {
                        nextVisible = nextVisible.nextChainWidget[side];
                    }
                    // A widget with no visible successor is only centered when it is strictLast.
                    if (nextVisible != null || previous == strictLast) {
                        ConstraintAnchor begin = previous.anchors[anchorIndex];
                        SolverVariable beginTarget = null;
                        SolverVariable endTarget = null;
                        if (begin.target != null) {
                            beginTarget = begin.target.solverVariable;
                        }
                        // we set beginTarget
                        if (next != previous) {
                            beginTarget = next.anchors[anchorIndex + 1].solverVariable;
                        } else if (previous == strictFirst && next == previous) {
                            if (first.anchors[anchorIndex].target != null) {
                                beginTarget = first.anchors[anchorIndex].target.solverVariable;
                            } else {
                                beginTarget = null;
                            }
                        }

                        // ... and endTarget
                        int margin_begin = begin.getMargin();
                        ConstraintAnchor end = previous.anchors[anchorIndex + 1];
                        SolverVariable endVariable = end.solverVariable;

                        int margin_end = end.getMargin();
                        if (nextVisible != null) {
                            end = nextVisible.anchors[anchorIndex];
                            endTarget = end.solverVariable;
                        } else { // we connect to the last
                            end = last.anchors[anchorIndex + 1].target;
                            if (end != null) {
                                endTarget = end.solverVariable;
                            } else {
                                endTarget = null;
                            }
                        }
                        // if the next one is gone, we need to account for its margins too
                        if (end != null) {
                            margin_end += end.getMargin();
                        }
                        // same thing in the other direction (previously visible)
                        if (next != null) {
                            margin_begin += next.anchors[anchorIndex + 1].getMargin();
                        }

                        // A missing variable or target skips the centering for this widget only;
                        // the walk still advances below.
                        if (begin.solverVariable == null || beginTarget == null || endTarget == null || endVariable == null) {
                            // continue
                        } else {
                            // At the outer ends the sums are replaced by the widget's own margin.
                            // For example, if strictFirst has start margin 8 and end margin 5, the
                            // first step's sum of 13 becomes 8.
                            if (previous == strictFirst) {
                                margin_begin = strictFirst.anchors[anchorIndex].getMargin();
                            }
                            if (previous == strictLast) {
                                margin_end = strictLast.anchors[anchorIndex + 1].getMargin();
                            }
                            system.addCentering(begin.solverVariable, beginTarget, margin_begin, 0.5f, endTarget, endVariable, margin_end,
                                    extend ? 6 : 4);
                        }

                    }
                    // A widget with visibility 8 does not replace next, so the following widget's
                    // begin side refers back to the last widget that is not 8.
                    if (previous.getVisibility() != 8) {
                        next = previous;
                    }
                    previous = nextVisible;
                }
            }
            // Spread inside: the loop centers only widgets strictly between strictFirst and
            // strictLast, each at 0.5 starting from the previous visible widget's end. The two
            // ends are then pinned to the outer targets by the equalities after the loop.
            if (isChainSpreadInside && strictFirst != null) {
                boolean extend = (chainBuilder.matchCount > 0 && chainBuilder.visibleCount == chainBuilder.matchCount);

                ConstraintWidget previous = strictFirst;
                ConstraintWidget next = previous;
                while (previous != null) {
                    ConstraintWidget nextVisible = previous.nextChainWidget[side];

                    // we search for the next visible widget (the next one might be GONE)
                    while (nextVisible != null && nextVisible.getVisibility() == 8) {
                        nextVisible = nextVisible.nextChainWidget[side];
                    }
                    if (previous != strictFirst && previous != strictLast && nextVisible != null) {
                        // When the next visible widget is strictLast, nextVisible is cleared so
                        // this step uses the target of the widget's own end anchor. Setting
                        // previous to that null at the bottom also ends the loop, so strictLast
                        // itself is never centered here.
                        if (nextVisible == strictLast) {
                            nextVisible = null;
                        }

                        ConstraintAnchor begin = previous.anchors[anchorIndex];
                        SolverVariable endTarget = null;
                        if (begin.target != null) {
                            endTarget = begin.target.solverVariable;
                        }
                        // we set beginTarget
                        SolverVariable beginTarget = next.anchors[anchorIndex + 1].solverVariable;

                        // ... and endTarget
                        int margin_begin = begin.getMargin();
                        ConstraintAnchor end = previous.anchors[anchorIndex + 1];
                        SolverVariable endVariable;

                        int margin_end = end.getMargin();
                        if (nextVisible != null) {
                            end = nextVisible.anchors[anchorIndex];
                            endTarget = end.solverVariable;
                            if (end.target != null) {
                                endVariable = end.target.solverVariable;
                            } else {
                                endVariable = null;
                            }
                        } else { // we connect to the last
                            end = previous.anchors[anchorIndex + 1].target;
                            if (end != null) {
                                endTarget = end.solverVariable;
                            } else {
                                endTarget = null;
                            }
                            endVariable = previous.anchors[anchorIndex + 1].solverVariable;
                        }
                        // if the next one is gone, we need to account for its margins too
                        if (end != null) {
                            margin_end += end.getMargin();
                        }
                        // same thing in the other direction (previously visible)
                        if (next != null) {
                            margin_begin += next.anchors[anchorIndex + 1].getMargin();
                        }

                        int margin_pack = (extend) ? 6 : 4;

                        if (begin.solverVariable == null || beginTarget == null || endTarget == null || endVariable == null) {
                            // continue
                        } else {
                            system.addCentering(begin.solverVariable, beginTarget, margin_begin, 0.5f, endTarget, endVariable, margin_end,
                                    margin_pack);
                        }

                    }
                    if (previous.getVisibility() != 8) {
                        next = previous;
                    }
                    previous = nextVisible;
                }
                // After the loop, strictFirst's start is set equal to first's outside target plus
                // its margin, at strength 5. A single-widget chain is centered between both outer
                // targets instead, and only when both exist.
                ConstraintAnchor begin = strictFirst.anchors[anchorIndex];
                ConstraintAnchor beginTarget = first.anchors[anchorIndex].target;
                ConstraintAnchor end = strictLast.anchors[anchorIndex + 1];
                ConstraintAnchor endTarget = last.anchors[anchorIndex + 1].target;
                if (beginTarget != null) {
                    if (strictFirst != strictLast) {
                        system.addEquality(begin.solverVariable, beginTarget.solverVariable, begin.getMargin(), 5);
                    } else if (endTarget != null) { // we have only one widget in the chain
                        system.addCentering(begin.solverVariable, beginTarget.solverVariable, begin.getMargin(), 0.5f,
                                end.solverVariable, endTarget.solverVariable, end.getMargin(),
                                5);
                    }
                }
                // strictLast's end is set equal to the target of last's end with the negated
                // margin, unless the chain has a single widget.
                if (endTarget != null && strictFirst != strictLast) {
                    // need to connect to bottom/right
                    system.addEquality(end.solverVariable, endTarget.solverVariable, -end.getMargin(), 5);
                }
            }
        }

        // Both spread styles finish with a centering of strictFirst's start and strictLast's end
        // between the outer targets at strength 5. When last differs from strictLast, the end
        // target comes from last's end anchor, and the end margin is always strictLast's.
        if ((isChainSpread || isChainSpreadInside) && strictFirst != null) {
            ConstraintAnchor begin = strictFirst.anchors[anchorIndex];
            ConstraintAnchor end = strictLast.anchors[anchorIndex + 1];
            SolverVariable beginTarget = (begin.target != null) ? begin.target.solverVariable : null;
            SolverVariable endTarget = (end.target != null) ? end.target.solverVariable : null;
            if ((last != strictLast)) {
                ConstraintAnchor lastEnd = last.anchors[anchorIndex + 1].target;
                if (lastEnd != null) {
                    endTarget = lastEnd.solverVariable;
                } else {
                    endTarget = null;
                }
            }
            if (strictFirst == strictLast) {
                begin = strictFirst.anchors[anchorIndex];
                end = strictFirst.anchors[anchorIndex + 1];
            }
            if ((beginTarget == null || endTarget == null)) {
                // continue
            } else {
                int margin_begin = begin.getMargin();
                ConstraintWidget toConnect = (strictLast != null) ? strictLast : last;
                int margin_end = toConnect.anchors[anchorIndex + 1].getMargin();
                system.addCentering(begin.solverVariable, beginTarget,
                        margin_begin, 0.5f, endTarget, end.solverVariable, margin_end, 5
                );
            }
        }
    }


}
