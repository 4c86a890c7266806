/*
 * Supplies a Timestamp adapter built on the Date adapter from gson, and returns null for every
 * other type so that Gson tries the next factory.
 */
package unnamed;

import java.sql.Timestamp;
import java.util.Date;

final class TimestampAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        return typeToken.a() == Timestamp.class
                ? (TypeAdapter<T>) new TimestampAdapter(this, gson.getAdapter(Date.class))
                : null;
    }
}
