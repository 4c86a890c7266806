/*
 * Wraps a single id string that is fixed at construction and only read afterwards.
 */
package unnamed;

/**
 * The id of one VK native slot request.
 */
public class VkNativeId {
    private final String id;

    public VkNativeId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
