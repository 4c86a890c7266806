/*
 * The code is set in the constructor and kept in a public field.
 */
package unnamed;

/** Posted when the main screen shows another tab (9 home, 6 routine, 2 report, 3 mine). */
public class TabChangedEvent {
    public int tab;

    public TabChangedEvent(int tab) {
        this.tab = tab;
    }
}
