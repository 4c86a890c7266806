/*
 * Map view of one object's fields. Keys are field names resolved through ClassMetadata for the
 * object's class, using the case flag, and values are read and written through FieldAccessor. A
 * class that the metadata marks unsupported fails construction with IllegalArgumentException.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Set;

final class FieldMap extends AbstractMap
{

	final Object object;
	final ClassMetadata classMetadata;

	FieldMap(Object object, boolean ignoreCase)
	{
		this.object = object;
		this.classMetadata = ClassMetadata.forClass(object.getClass(), ignoreCase);
		if(this.classMetadata.isUnsupported())
		{
			throw new IllegalArgumentException();
		}
	}

	public final boolean containsKey(Object key)
	{
		// A field whose current value is null counts as absent.
		return this.get(key) != null;
	}

	public final Set entrySet()
	{
		return new FieldMapEntrySet(this);
	}

	public final Object get(Object key)
	{
		if(!(key instanceof String))
		{
			return null;
		}
		else
		{
			FieldAccessor field = this.classMetadata.getField((String)key);
			return field == null?null:field.getValue(this.object);
		}
	}

	public final Object put(Object key, Object value)
	{
		// A non-String key throws ClassCastException here, while get returns null for one. An
		// unknown name throws NullPointerException naming the key, and the old value is read
		// before the new one is set.
		String name = (String)key;
		FieldAccessor field = this.classMetadata.getField(name);
		String keyText = String.valueOf(name);
		String message;
		if(keyText.length() != 0)
		{
			message = "no field of key ".concat(keyText);
		}
		else
		{
			message = new String("no field of key ");
		}

		if(field == null)
		{
			throw new NullPointerException(String.valueOf(message));
		}
		else
		{
			Object oldValue = field.getValue(this.object);
			Object target = this.object;
			Checks.checkNotNull(value);
			field.setValue(target, value);
			return oldValue;
		}
	}
}
