/*
 * Wraps the factory's adapter. Writes pass straight through, while a non-null read result must be
 * an instance of the expected class, or JsonParseException is thrown naming both classes.
 */
package unnamed;

import java.io.IOException;

class TypeCheckingAdapter extends TypeAdapter
{

	final TypeHierarchyFactory factory;
	final Class type;

	TypeCheckingAdapter(TypeHierarchyFactory factory, Class type)
	{
		this.factory = factory;
		this.type = type;
	}

	public void write(JsonWriter writer, Object value) throws IOException
	{
		this.factory.adapter.write(writer, value);
	}

	public Object read(JsonReader reader)
	{
		Object result = this.factory.adapter.read(reader);
		if(result != null && !this.type.isInstance(result))
		{
			throw new JsonParseException("Expected a " + this.type.getName() + " but was " + result.getClass().getName());
		}
		else
		{
			return result;
		}
	}

}
