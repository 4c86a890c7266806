/*
 * Raw List that also attaches byte chunks, duplicates itself and takes snapshots.
 */
package unnamed;

import java.util.List;

public interface ChainableList extends List {
  void attach(ByteChunk chunk);

  ChainableList duplicate();

  List<?> snapshot();
}
