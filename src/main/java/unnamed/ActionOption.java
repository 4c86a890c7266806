/*
 * Reads an action's id and value range from JSON; on a missing key the stack trace is printed and
 * unread fields keep their defaults.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionOption
{
	public int id;
	public int maxValue = 0;
	public int minValue = Integer.MAX_VALUE;

	public ActionOption(JSONObject json)
	{
		try
		{
			this.id = json.getInt("id");
			this.maxValue = json.getInt("maxValue");
			this.minValue = json.getInt("minValue");
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}

	}
}
