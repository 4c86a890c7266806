/*
 * Immutable pair of a key and a flag with value equality: two instances are equal when their flags
 * match and their keys are equal, with two null keys also counting as equal.
 */
package unnamed;

class AdvertisingInfo {

    public final String key;

    public final boolean flag;

    AdvertisingInfo(String key, boolean flag) {
        this.key = key;
        this.flag = flag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || AdvertisingInfo.class != o.getClass()) return false;

        AdvertisingInfo that = (AdvertisingInfo)o;

        if (flag != that.flag) return false;
        return !(key != null ? !key.equals(that.key) : that.key != null);

    }

    @Override
    public int hashCode() {
        int result = key != null ? key.hashCode() : 0;
        // Combines the parts as 31 * keyHash + flagBit, so a null key with the flag set hashes to
        // 1.
        result = 31 * result + (flag ? 1 : 0);
        return result;
    }
}
