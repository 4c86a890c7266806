package unnamed;

/**
 * Base for entities identified by a name, which is also their string form.
 *
 */
abstract class NamedEntity extends BaseEntity {

    private final String name;

    /**
     * Creates a new instance based on the specified entity name.
     *
     * @param name
     *            the name of the entity.
     */
    NamedEntity(final String name) {
        // A null name is rejected so toString never returns null.
        Preconditions.checkNotNull(name);
        this.name = name;
    }

    /** {@inheritDoc} */
    @Override
    public final String toString() {
        // Final, so subclasses cannot change the string form.
        return name;
    }

}
