/*
 * A plain event carrying one status code; the no-argument constructor builds a success event.
 */
package unnamed;

/** Posted when a purchase went through; status 0 is success. */
public class PurchaseEvent {
    public int status;

    public PurchaseEvent() {
        this(0);
    }

    public PurchaseEvent(int status) {
        this.status = status;
    }
}
