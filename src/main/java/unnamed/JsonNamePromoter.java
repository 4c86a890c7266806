/*
 * Tree readers do this work themselves. Stream readers compute the peek state if none is cached,
 * replace each of three accepted states with another, and throw IllegalStateException with the
 * reader's location for any other state.
 */
package unnamed;

final class JsonNamePromoter extends JsonReaderAdapter {
   @Override
   public void promoteNameToValue(JsonReader reader) {
      if (reader instanceof JsonTreeReader) {
         ((JsonTreeReader)reader).promoteNameToValue();
      } else {
         int peeked = reader.peeked;
         if (peeked == 0) {
            peeked = reader.doPeek();
         }

         if (peeked == 13) {
            reader.peeked = 9;
         } else if (peeked == 12) {
            reader.peeked = 8;
         } else {
            if (peeked != 14) {
               throw new IllegalStateException("Expected a name but was " + reader.peek() + reader.locationString());
            }

            reader.peeked = 10;
         }
      }

   }
}
