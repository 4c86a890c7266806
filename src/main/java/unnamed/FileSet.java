/*
 * Holds a public TreeSet of files, ordered by File's natural path ordering; the field is null
 * until a caller assigns it.
 */
package unnamed;

import java.io.File;
import java.util.TreeSet;

public class FileSet {

    public TreeSet<File> files;

}
