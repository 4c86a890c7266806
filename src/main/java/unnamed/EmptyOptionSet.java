/*
 * OptionSet subclass that declares no members or behaviour of its own.
 */
package unnamed;

final class EmptyOptionSet extends OptionSet {
}
