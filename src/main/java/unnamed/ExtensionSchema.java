/*
 * Abstract operations on a message's extension fields: checking for and fetching extension sets,
 * making them immutable, looking up an extension by field number in a registry, and parsing
 * extension values from a Reader or from message-set items.
 */
package unnamed;

/**
 * Access to the extensions of a message: reading, parsing and making them immutable.
 */
abstract class ExtensionSchema<T extends FieldDescriptorLite<T>> {

    abstract boolean hasExtensions(MessageLite prototype);

    abstract FieldSet<T> getExtensions(Object message);

    abstract FieldSet<T> getMutableExtensions(Object message);

    abstract void makeImmutable(Object message);

    /**
     * Takes and returns unknown fields of type UB, whose handling goes through the supplied
     * UnknownFieldSchema.
     */
    abstract <UT, UB> UB parseExtension(
            Reader reader,
            Object extension,
            ExtensionRegistryLite extensionRegistry,
            FieldSet<T> extensions,
            UB unknownFields,
            UnknownFieldSchema<UT, UB> unknownFieldSchema);

    abstract Object findExtensionByNumber(
            ExtensionRegistryLite extensionRegistry, MessageLite defaultInstance, int number);

    /**
     * Reads a length-prefixed message-set item from a Reader, while parseMessageSetItem parses one
     * already held as a ByteString; both store into the given FieldSet.
     */
    abstract void parseLengthPrefixedMessageSetItem(
            Reader reader,
            Object extension,
            ExtensionRegistryLite extensionRegistry,
            FieldSet<T> extensions);

    abstract void parseMessageSetItem(
            ByteString input,
            Object extensionObject,
            ExtensionRegistryLite extensionRegistry,
            FieldSet<T> extensions);
}
