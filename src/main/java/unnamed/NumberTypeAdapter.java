/*
 * Reads and writes a Number. A JSON null token is consumed through o() and yields null. A null
 * value is written through h(), and any other value as its toString() text through d().
 */
package unnamed;

import java.io.IOException;

final class NumberTypeAdapter extends TypeAdapter<Number> {

  @Override
  public Number read(JsonReader in) {
    if (in.q() == JsonToken.NULL) {
      in.o();
      return null;
    }
    return in.m();
  }

  @Override
  public void write(JsonWriter out, Number value) throws IOException {
    if( value == null ) {
      out.h();
    }
    else {
      out.d( value.toString() );
    }    
  }
}
