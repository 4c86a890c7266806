/*
 * Lookup contract for Node2 values: the root, or one node by path.
 */
package unnamed;

public interface BufferResolver {

    /** The default instance. */
    BufferResolver DEFAULT = new DefaultResolver();

    Node2 getRoot();

    Node2 getNode(String path, boolean orThrowException);

}
