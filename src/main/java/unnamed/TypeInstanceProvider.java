/*
 * Supplier that produces an object for a fixed Type by delegating to a TypeResolver.
 */
package unnamed;

import java.lang.reflect.Type;

class TypeInstanceProvider implements Supplier {
    final ConstructorConstructor constructorFactory;
    final TypeResolver factory;
    final Type type;

    TypeInstanceProvider(ConstructorConstructor constructorFactory, TypeResolver factory, Type type) {
        this.constructorFactory = constructorFactory;
        this.factory = factory;
        this.type = type;
    }

    @Override
    public Object create() {
        // Each call resolves again; nothing is cached here.
        return this.factory.resolve(this.type);
    }
}
