package unnamed;

public class ValueHolder {

  private volatile MessageLite value;
  private volatile SerializedData cachedValue;
  private SerializedData cachedEntry;
  private static final ExtensionRegistryLite EMPTY_REGISTRY = ExtensionRegistryLite.getEmptyRegistry();

  // Sets the new value, drops the cached data and returns the previous value.
  public final MessageLite swapValue(MessageLite newValue) {
    // The four steps are not atomic. volatile only makes each single write visible.
    MessageLite retVal = value;
    // Both cached forms are dropped so they cannot outlive the value they were made from.
    cachedEntry = null;
    cachedValue = null;
    value = newValue;
    return retVal;
  }

}
