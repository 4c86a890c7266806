/*
 * Accepts every file and every name it is asked about, so a listing filtered by it keeps all
 * entries.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

final class AcceptAllFilter implements FilenameFilter {
  AcceptAllFilter() {}

  public boolean accept(File file, String name) {
    return true;
  }
}
