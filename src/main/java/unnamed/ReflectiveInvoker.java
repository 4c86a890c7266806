package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Creates instances through a static factory method that takes the class and a stored index.
 */
final class ReflectiveInvoker extends InstanceAllocator {
    final Method method;
    final int index;
    /**
     * Construct an instance using the supplied static factory method.
     *
     * @param method the static method, invoked with the class and the index
     * @param index  the index
     */
    ReflectiveInvoker(final Method method, final int index) {
        this.method = method;
        this.index = index;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public <T> T newInstance(final Class<T> clazz) throws IllegalAccessException, InvocationTargetException {
        InstanceAllocator.checkInstantiable(clazz);
        return (T) method.invoke(null, clazz, index);
    }

}
