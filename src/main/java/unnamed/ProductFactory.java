/*
 * Creates a Product from a file path through a single method that callers implement.
 */
package unnamed;

public interface ProductFactory {
    Product create(String filePath);
}
