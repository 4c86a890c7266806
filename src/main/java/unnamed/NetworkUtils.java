/*
 * Reports whether any network connection is up. Below API level 21 it scans getAllNetworkInfo;
 * otherwise it asks getNetworkInfo about each Network from getAllNetworks. The first connected
 * entry yields true. A missing ConnectivityManager, null arrays, no connected entry or any
 * exception yields false.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtils
{

	public static boolean isNetworkConnected(Context context)
	{
		try
		{
			// "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
			ConnectivityManager manager = (ConnectivityManager)context.getSystemService("connectivity");
			if(manager != null)
			{
				NetworkInfo networkInfo;
				if(Build.VERSION.SDK_INT < 21)
				{
					NetworkInfo[] allNetworkInfo = manager.getAllNetworkInfo();
					if(allNetworkInfo != null)
					{
						for(int i = 0; i < allNetworkInfo.length; ++i)
						{
							if(allNetworkInfo[i] != null && allNetworkInfo[i].isConnected())
							{
								return true;
							}
						}

						return false;
					}
				}
				else
				{
					Network[] allNetworks = manager.getAllNetworks();
					if(allNetworks != null)
					{
						for(int i = 0; i < allNetworks.length; ++i)
						{
							networkInfo = manager.getNetworkInfo(allNetworks[i]);
							if(networkInfo != null && networkInfo.isConnected())
							{
								return true;
							}
						}

						return false;
					}
				}

				return false;
			}
			else
			{
				return false;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

}
