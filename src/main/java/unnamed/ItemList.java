/*
 * Growable array of widgets; reset empties it without clearing the slots.
 */
package unnamed;

import java.util.Arrays;

public class ItemList extends LayoutWidget {
  protected LayoutWidget[] items = new LayoutWidget[4];
  protected int size = 0;

  public void reset() {
    size = 0;
  }

  public void add(LayoutWidget widget) {
    // Capacity doubles when full: 4, then 8, then 16.
    if (size + 1 > items.length) {
      items = Arrays.copyOf(items, items.length * 2);
    }
    items[size] = widget;
    size = size + 1;
  }
}
