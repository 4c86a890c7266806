/*
 * Walks a chain of widgets along one orientation, starting from head and following mutual anchor
 * links. It records the chain's ends, its match-constraint widgets with their weights and links,
 * and counters. build runs the walk once and the protected fields hold the results for other code.
 * Every widget's per-orientation next links are reset and rebuilt during the walk.
 */
package unnamed;

import java.util.ArrayList;

public class ChainBuilder {

  private boolean isRtl = false;
  protected float totalWeight = 0;
  protected Widget firstVisible;
  protected Widget lastVisible;
  protected Widget firstMatch;
  protected Widget lastMatch;
  protected ArrayList<Widget> matchList;
  protected Widget firstNonGone;
  protected Widget lastNonGone;
  protected boolean hasNegativeWeight, hasPositiveWeight, hasBothWeights;
  protected Widget head;
  private int orientation;
  private boolean built;
  protected int visibleCount, matchCount;

  /**
   * True for a widget whose visibility is not 8, that uses MATCH_CONSTRAINT on this orientation,
   * and whose default there is 0 or 3.
   */
  private static boolean isMatchConstrained(Widget widget, int orientation) {
    return widget.getVisibility() != 8
        && widget.dimensionBehaviors[orientation] == Widget.DimensionBehaviour.MATCH_CONSTRAINT
        && (widget.matchConstraintDefaults[orientation] == 0 ||
        widget.matchConstraintDefaults[orientation] == 3);
  }

  public ChainBuilder(Widget first, int orientation, boolean isRtl) {
    head = first;
    this.orientation = orientation;
    this.isRtl = isRtl;
  }

  private void setupChain() {
    Widget first = head;
    // Anchors sit two per orientation. orientation * 2 indexes the start anchor and + 1 the end
    // anchor, so orientation 1 uses indices 2 and 3.
    int nextContainer = this.orientation * 2;
    Widget current = first;
    boolean done = false;
    Widget next = first;
    while (!done) {
      // Counts every widget walked, gone ones included.
      visibleCount++;
      next = null;
      // Clears links left by any earlier walk, so stale next pointers do not survive.
      current.nextChainWidgets[this.orientation] = null;
      current.nextMatchWidgets[this.orientation] = null;
      if (current.getVisibility() != 8) {
        if (firstVisible == null) {
          firstVisible = current;
        }
        lastNonGone = current;
        if (current.dimensionBehaviors[this.orientation] == Widget.DimensionBehaviour.MATCH_CONSTRAINT) {
          // Defaults 0, 3 and 2 all count toward matchCount, totalWeight and the match linked
          // list. Only 0 and 3 enter matchList and set the weight-sign flags. For example, a
          // default-2 widget with weight 1.5 adds 1.5 to totalWeight but is not put in matchList.
          if (current.matchConstraintDefaults[this.orientation] == 0
              || current.matchConstraintDefaults[this.orientation] == 3
              || current.matchConstraintDefaults[this.orientation] == 2) {
            matchCount++;
            if (current.weights[this.orientation] > 0) {
              totalWeight += current.weights[this.orientation];
            }
            if (isMatchConstrained(current, this.orientation)) {
              // A weight of exactly 0 counts as positive here.
              if (current.weights[this.orientation] < 0) {
                hasNegativeWeight = true;
              } else {
                hasPositiveWeight = true;
              }
              if (matchList == null) {
                matchList = new ArrayList<>();
              }
              matchList.add(current);
            }
            if (firstMatch == null) {
              firstMatch = current;
            }
            if (lastMatch != null) {
              lastMatch.nextMatchWidgets[this.orientation] = current;
            }
            lastMatch = current;
          }

        }
      }
      // link the previous widget to the current one
      if (first != current) {
        // At this point first holds the previous widget, so this links previous to current. The
        // head has no predecessor and gets no incoming link.
        first.nextChainWidgets[this.orientation] = current;
      }
      // now we look if there is a connection back
      Anchor beginConnection = current.anchors[nextContainer + 1].target;
      // A widget is accepted as next only if the link is mutual: current's end anchor targets it
      // and its start anchor targets back to current. Otherwise the walk stops at current.
      if (beginConnection != null) {
        Widget nextWidget = beginConnection.owner;
        Anchor nextConnection = nextWidget.anchors[nextContainer].target;
        if (nextConnection != null && nextConnection.owner == current) {
          next = nextWidget;
        }
      }
      if (next == null) {
        next = current;
        done = true;
      }
      first = current;
      current = next;
    }

    // Set to the final widget walked, whether or not it is gone.
    lastVisible = next;
    // A horizontal chain in RTL takes the last widget walked here instead of head.
    if (this.orientation == 0 && isRtl) {
      firstNonGone = lastVisible;
    } else {
      firstNonGone = head;
    }
    hasBothWeights = hasPositiveWeight && hasNegativeWeight;
  }

  public void build() {
    // The counters and totalWeight only accumulate, so a second walk would double them. The built
    // flag limits setupChain to one run.
    if (!this.built) {
      setupChain();
    }
    this.built = true;
  }
}
