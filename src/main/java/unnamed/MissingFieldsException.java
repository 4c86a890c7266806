package unnamed;

import java.util.List;

/**
 * Thrown when a protocol message is missing required fields.
 *
 */
public final class MissingFieldsException extends RuntimeException {

    /**
     * Always null, so this exception never lists which fields are missing.
     */
    private final List<String> missingFields = null;

    /**
     * The message argument is not stored. The text is the same for every message.
     */
    public MissingFieldsException(MessageLite message) {
        super("Message was missing required fields.  (Lite runtime could not determine "
            + "which fields were missing).");
    }
}
