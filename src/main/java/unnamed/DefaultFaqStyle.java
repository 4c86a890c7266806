package unnamed;

/**
 * The FAQ screen's own look, from its layouts and colours.
 */
public class DefaultFaqStyle implements FaqStyle {
}
