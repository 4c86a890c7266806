package unnamed;

import java.io.Reader;

/** A reader that throws when read or closed. */
final class ThrowingReader extends Reader {
  /**
   * Both methods throw AssertionError, so any read or close fails at once.
   */
  @Override
  public int read(char[] cbuf, int off, int len) {
    throw new AssertionError();
  }

  @Override
  public void close() {
    throw new AssertionError();
  }
}
