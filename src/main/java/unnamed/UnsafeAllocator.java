/*
 * Gson allocator subclass whose newInstance always throws, naming the requested class.
 */
package unnamed;

final class UnsafeAllocator extends com.google.gson.internal.UnsafeAllocator {

  @Override
  public <T> T newInstance(Class<T> c) {
      throw new UnsupportedOperationException("Cannot allocate " + c);
  }
}
