/*
 * Empty class with one shared INSTANCE; further instances can still be constructed.
 */
package unnamed;

public class DefaultInstance
{
	public static final DefaultInstance INSTANCE = new DefaultInstance();

	public DefaultInstance()
	{
	}
}
