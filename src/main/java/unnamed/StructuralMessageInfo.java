package unnamed;

/** Info holder for how a message is structured. */
final class StructuralMessageInfo implements MessageInfo {
    private final MessageLite defaultInstance;
    private final String info;
    private final Object[] objects;
    private final int flags;

    /** Construct a message info instance. */
    StructuralMessageInfo(MessageLite defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;

        int position = 0;

        // Read the flags; chars of 0xD800 and above carry 13 bits each and continue into the next char.
        int firstChar = info.charAt(position++);
        if (firstChar < 0xD800) {
            // No need for a loop when there is a single character.
            this.flags = firstChar;
        } else {
            // Low 13 bits of each continuation char are packed little-end first; e.g. 0xD801 then
            // 0x0002 gives 1 | (2 << 13) = 16385.
            int value = firstChar & 0x1FFF;
            int shift = 13;
            while ((firstChar = info.charAt(position++)) >= 0xD800) {
                value |= (firstChar & 0x1FFF) << shift;
                shift += 13;
            }
            // The final char, below 0xD800, supplies the top bits with no masking.
            this.flags = value | (firstChar << shift);
        }
    }

    @Override
    public MessageLite getDefaultInstance() {
        return defaultInstance;
    }

    /** Returns the syntax selected by the lowest flag bit. */
    @Override
    public int getSyntax() {
        // A set bit means proto2; a clear bit means proto3.
        return (flags & 0x1) == 0x1 ? Syntax.Kind.PROTO2 : Syntax.Kind.PROTO3;
    }

    @Override
    public boolean isMessageSetWireFormat() {
        // The second flag bit selects the message set wire format.
        return (flags & 0x2) == 0x2;
    }

    /** Returns the encoded info about the message. */
    String getInfo() {
        return info;
    }

    /** Returns the objects that contains information about the message structure. */
    Object[] getObjects() {
        return objects;
    }
}
