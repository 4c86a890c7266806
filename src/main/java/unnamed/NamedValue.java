/*
 * Wraps one name string; getId returns that same name, so id and name never differ.
 */
package unnamed;

public class NamedValue {
    private String name;

    public NamedValue(String name) {
        setName(name);
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
