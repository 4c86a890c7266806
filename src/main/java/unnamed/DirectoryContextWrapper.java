/*
 * Redirects a wrapped context's storage into a named subdirectory and its shared preference names
 * into a prefixed namespace, so files, caches, databases and preferences opened through it stay
 * apart from the base context's own. Directory getters append the subdirectory to the base
 * location, and both database openers go through getDatabasePath, which also creates the
 * directory.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

class DirectoryContextWrapper extends ContextWrapper {

  private final String prefix;
  private final String subDirectory;

  public DirectoryContextWrapper(Context base, String prefix, String subDirectory) {
    super(base);
    this.prefix = prefix;
    this.subDirectory = subDirectory;
  }

  @Override public File getCacheDir() {
    return new File(super.getCacheDir(), subDirectory);
  }

  @Override public File getDatabasePath(String name) {
    // Only the database directory is created here; the other getters return paths that may not
    // exist yet.
    File result = new File(super.getDatabasePath(name).getParentFile(), subDirectory);
    result.mkdirs();
    return new File(result, name);
  }

  @TargetApi(8) @Override public File getExternalCacheDir() {
    return new File(super.getExternalCacheDir(), subDirectory);
  }

  @TargetApi(8) @Override public File getExternalFilesDir(String type) {
    return new File(super.getExternalFilesDir(type), subDirectory);
  }

  @Override public File getFilesDir() {
    return new File(super.getFilesDir(), subDirectory);
  }

  @Override public SharedPreferences getSharedPreferences(String name, int mode) {
    // For prefix "a" and name "b" the base context is asked for preferences named "a:b".
    return super.getSharedPreferences(this.prefix + ":" + name, mode);
  }

  @Override public SQLiteDatabase openOrCreateDatabase(String name, int mode,
      SQLiteDatabase.CursorFactory factory) {
    // The mode argument is not passed on; the file comes from getDatabasePath, so it lands in the
    // subdirectory.
    return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
  }

  @TargetApi(11) @Override
  public SQLiteDatabase openOrCreateDatabase(String name, int mode,
      SQLiteDatabase.CursorFactory factory,
      DatabaseErrorHandler errorHandler) {
    return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getPath(), factory,
        errorHandler);
  }
}
