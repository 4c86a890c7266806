/*
 * Carries one mutable int value, which the constructor sets and any holder may change.
 */
package unnamed;

public class CountdownEvent {
    public int value;

    public CountdownEvent(int value) {
        this.value = value;
    }
}
