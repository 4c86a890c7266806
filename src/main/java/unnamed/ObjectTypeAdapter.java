/*
 * Converts arbitrary JSON into plain Java values and back. read recurses through the input: arrays
 * become ArrayLists, objects become LinkedTreeMaps keyed by member name, and JSON null becomes
 * null. write hands each value to the adapter that Gson returns for its runtime class.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ObjectTypeAdapter extends TypeAdapter<Object> {
   public static final TypeAdapterFactory FACTORY = new ObjectAdapterFactory();
   private final Gson gson;

   ObjectTypeAdapter(Gson gson) {
      this.gson = gson;
   }

   @Override
   public Object read(JsonReader reader) {
      JsonToken token = reader.peek();
      List<Object> list;
      switch(token) {
      case BEGIN_ARRAY:
         list = new ArrayList<>();
         reader.beginArray();

         while(reader.hasNext()) {
            list.add(this.read(reader));
         }

         reader.endArray();
         return list;
      case BEGIN_OBJECT:
         Map<String, Object> map = new LinkedTreeMap<>();
         reader.beginObject();
         while (reader.hasNext()) {
            // A repeated key keeps its last value, because put replaces the earlier one.
            map.put(reader.nextName(), this.read(reader));
         }

         reader.endObject();
         return map;
      case STRING:
         return reader.nextString();
      case NUMBER:
         // Every number becomes a Double, so 7 is read as 7.0.
         return reader.nextDouble();
      case BOOLEAN:
         return reader.nextBoolean();
      case NULL:
         reader.nextNull();
         return null;
      default:
         // Reached for tokens that cannot start a value, such as END_ARRAY or NAME.
         throw new IllegalStateException();
      }
   }

   @Override
   public void write(JsonWriter writer, Object value) throws IOException {
      if (value == null) {
         writer.nullValue();
      } else {
         TypeAdapter adapter = this.gson.getAdapter(value.getClass());
         // Delegating to this adapter type would call back into write, so an empty array is
         // written instead.
         if (adapter instanceof ObjectTypeAdapter) {
            writer.beginArray();
            writer.endArray();
         } else {
            adapter.write(writer, value);
         }
      }
   }
}
