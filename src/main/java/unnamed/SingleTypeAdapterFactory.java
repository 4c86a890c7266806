/*
 * Gson factory that hands out one fixed adapter for one exact class and declines every other type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

final class SingleTypeAdapterFactory implements TypeAdapterFactory {

    final Class type;
    final TypeAdapter adapter;

    SingleTypeAdapterFactory(Class type, TypeAdapter adapter) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeCapture) {
        // The raw type must be the same Class object, so subclasses get null, and Gson then tries
        // its next factory.
        return typeCapture.getRawType() == type
               ? (TypeAdapter<T>) adapter
               : null;
    }

    @Override
    public String toString() {
        return "Factory[type=" + type.getName() + ",adapter=" + adapter + "]";
    }

}
