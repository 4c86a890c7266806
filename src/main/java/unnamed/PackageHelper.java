/*
 * Thin wrapper over a Context's PackageManager, AppOpsManager and permission checks, used to look
 * up packages, signatures, labels and permissions. Most methods pass their arguments straight
 * through and let NameNotFoundException propagate. isPackageOfUid and isCallerInstantApp choose
 * between a platform call and a fallback based on p.f() and p.k() from
 * com.google.android.gms.common.util.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

public class PackageHelper
{

	private final Context context;

	public PackageHelper(Context context)
	{
		this.context = context;
	}

	public ApplicationInfo getApplicationInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException
	{
		return this.context.getPackageManager().getApplicationInfo(packageName, flags);
	}

	public PackageInfo getPackageInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException
	{
		return this.context.getPackageManager().getPackageInfo(packageName, flags);
	}

	public final PackageInfo getSignatures(String packageName, int flags, int userId) throws PackageManager.NameNotFoundException
	{
		// 64 = PackageManager.GET_SIGNATURES; the given flags and user are ignored
		return this.context.getPackageManager().getPackageInfo(packageName, 64);
	}

	public CharSequence getAppLabel(String packageName) throws PackageManager.NameNotFoundException
	{
		PackageManager packageManager = this.context.getPackageManager();
		// An uninstalled package throws NameNotFoundException before any label is looked up.
		return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0));
	}

	public final String[] getPackagesForUid2(int uid)
	{
		return this.context.getPackageManager().getPackagesForUid(uid);
	}

	@TargetApi(19)
	public final boolean isPackageOfUid(int uid, String packageName)
	{
		// When p.f() holds, AppOpsManager.checkPackage decides: it throws SecurityException when
		// the uid does not own the package, and that maps to false. "appops" is
		// Context.APP_OPS_SERVICE.
		if(com.google.android.gms.common.util.p.f())
		{
			try
			{
				((AppOpsManager)this.context.getSystemService("appops")).checkPackage(uid, packageName);
				return true;
			}
			catch(SecurityException e)
			{
				return false;
			}
		}
		else
		{
			// Otherwise the uid's package list is scanned. A null name, or a uid with no packages,
			// gives false; for a uid shared by two packages, either name gives true.
			String[] packages = this.context.getPackageManager().getPackagesForUid(uid);
			if(packageName != null && packages != null)
			{
				for(int i = 0; i < packages.length; ++i)
				{
					if(packageName.equals(packages[i]))
					{
						return true;
					}
				}
			}

			return false;
		}
	}

	public int checkOwnPermission(String permission)
	{
		// Checks the current IPC caller, or this process when outside a binder call, and returns
		// PERMISSION_GRANTED or PERMISSION_DENIED.
		return this.context.checkCallingOrSelfPermission(permission);
	}

	public int checkPackagePermission(String permission, String packageName)
	{
		// Asks about the named package rather than the caller; the result is PERMISSION_GRANTED or
		// PERMISSION_DENIED.
		return this.context.getPackageManager().checkPermission(permission, packageName);
	}

	public boolean isCallerInstantApp()
	{
		// A call from this same process is answered by InstantAppUtils for this context.
		// Otherwise, when p.k() holds, the calling uid is mapped to a package name and checked. An
		// unknown uid, or p.k() being false, gives false.
		if(Binder.getCallingUid() == Process.myUid())
		{
			return InstantAppUtils.isInstantApp(this.context);
		}
		else if(com.google.android.gms.common.util.p.k())
		{
			String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
			return nameForUid != null && this.context.getPackageManager().isInstantApp(nameForUid);
		}
		else
			return false;
	}

}
