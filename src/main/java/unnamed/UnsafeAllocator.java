package unnamed;

final class UnsafeAllocator extends ObjectAllocator {

  @Override
  public <T> T newInstance(Class<T> c) {
      // Always throws; this allocator cannot create any instance.
      throw new UnsupportedOperationException("Cannot allocate " + c);
  }
}
