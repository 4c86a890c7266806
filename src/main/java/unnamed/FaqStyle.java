package unnamed;

/**
 * The look of the FAQ screen that a config carries.
 */
public interface FaqStyle {
}
