/*
 * Creates instances by invoking a stored static Method with the requested class and Object.class,
 * once InstanceAllocator.checkInstantiable accepts the type.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class ReflectiveMethodAdapter extends InstanceAllocator
{

	final Method method;

	ReflectiveMethodAdapter(Method method)
	{
		this.method = method;
	}

	public <T> T newInstance(Class<T> type) throws IllegalAccessException, InvocationTargetException
	{
		InstanceAllocator.checkInstantiable(type);
		return (T) this.method.invoke((Object)null, type, Object.class);
	}
}
