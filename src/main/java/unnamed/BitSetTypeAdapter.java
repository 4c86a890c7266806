/*
 * Converts a BitSet to and from a JSON array holding one entry per bit index. When reading, a
 * boolean, an integer string or a number sets the bit at that element's position if it is true or
 * non-zero, so [1,"0",true] sets bits 0 and 2. When writing, each bit up to length() becomes 1 or
 * 0, so trailing clear bits are dropped and an empty set yields no entries.
 */
package unnamed;

import java.io.IOException;
import java.util.BitSet;

final class BitSetTypeAdapter extends TypeAdapter<BitSet> {

  @Override
  public BitSet read(JsonReader in) {
    BitSet bitset = new BitSet();
  
    in.a();
    int i = 0;
    for( JsonToken tok = in.q(); tok != JsonToken.END_ARRAY; tok = in.q() )
    {
      boolean set;
      switch( tok )
      {
      case BOOLEAN:
        set = in.j();
        break;
        
      case STRING: 
        String s = in.p();
        int e;
        try
        {
          e = Integer.parseInt( s );
        }
        catch( NumberFormatException x )
        {
          // A string that is not an integer, such as "yes", ends the read here.
          throw new yz( "Error: Expecting: bitset number value (1, 0), Found: " + s );
        }
        set = e != 0;
        break;
        
      case NUMBER:
        set = in.l() != 0; 
        break;
        
      default: throw new yz( "Invalid bitset value type: " + tok );  
      }
      
      if( set ) {
        bitset.set( i );
      }
      ++i;
    }
    
    in.d();
    return bitset;
  }

  @Override
  public void write(JsonWriter out, BitSet src) throws IOException {
    out.a();
    int len = src.length();
    for( int i = 0; i < len; ++i ) {
      out.c( src.get( i ) ? 1 : 0 );
    }
    out.c();
  }
}
