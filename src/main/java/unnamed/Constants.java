/*
 * Defines one public int constant and a private int array, both set statically.
 */
package unnamed;

public final class Constants
{

	public static final int VALUE;
	private static final int[] VALUES;

	static
	{
		VALUE = 2;
		VALUES = new int[] {1, 2};
	}
}
