/*
 * Ordered list of JSON elements backed by an ArrayList. A null addition is stored as
 * JsonNull.INSTANCE, and equality and hash code come from the list contents alone.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ElementList extends JsonElement implements Iterable<JsonElement>
{

	private final List<JsonElement> elements = new ArrayList();

	public void add(JsonElement element)
	{
		if(element == null)
		{
			element = JsonNull.INSTANCE;
		}

		this.elements.add(element);
	}

	public boolean equals(Object other)
	{
		// Order matters, so the same elements in a different order are unequal.
		return other == this || other instanceof ElementList && ((ElementList)other).elements.equals(this.elements);
	}

	public int hashCode()
	{
		return this.elements.hashCode();
	}

	public Iterator<JsonElement> iterator()
	{
		return this.elements.iterator();
	}
}
