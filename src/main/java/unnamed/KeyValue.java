/*
 * Holds a fixed string key and value. Primary and Secondary add nothing except a type that callers
 * can tell apart.
 */
package unnamed;

public abstract class KeyValue {
    private final String key;
    private final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public static class Primary extends KeyValue {
        public Primary(String key, String value) {
            super(key, value);
        }
    }

    public static class Secondary extends KeyValue {
        public Secondary(String key, String value) {
            super(key, value);
        }
    }
}
