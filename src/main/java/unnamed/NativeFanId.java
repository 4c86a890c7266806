/*
 * Mutable holder of one string. getValue and getId both return the field set by the constructor or
 * setValue.
 */
package unnamed;

public class NativeFanId {
    private String value;


    public NativeFanId(String value) {
        setValue(value);
    }

    public String getValue() {
        return value;
    }

    public String getId() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
