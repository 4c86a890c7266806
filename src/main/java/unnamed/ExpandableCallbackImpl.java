/*
 * Answers TypefaceLoader3's count and expanded-state questions by passing them straight to the
 * ExpandableItem; neither method reads the stored adapter.
 */
package unnamed;

class ExpandableCallbackImpl implements TypefaceLoader3.FontAttributes<ExpandableGroup.ExpandableItem> {
    final TypefaceLoader3 adapter;

    ExpandableCallbackImpl(TypefaceLoader3 adapter) {
        this.adapter = adapter;
    }

    public int getCount(ExpandableGroup.ExpandableItem item) {
        return item.getCount();
    }

    public boolean isExpanded(ExpandableGroup.ExpandableItem item) {
        return item.isExpanded();
    }
}
