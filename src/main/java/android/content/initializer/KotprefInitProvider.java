/*
 * Initializes the Kotpref library with this provider's context when the platform creates the
 * provider, and answers each data request with an empty result. Delete and update report zero
 * rows. getType, insert and query return null.
 */
package android.content.initializer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.chibatching.kotpref.Kotpref;

import kotlin.jvm.internal.Intrinsics;

/**
 * Content provider used only as a startup hook: the platform creates it before Application code
 * runs, so Kotpref is ready early. All data methods are inert stubs.
 */
public final class KotprefInitProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        Kotpref holder = Kotpref.INSTANCE;
        Context context = getContext();
        // A missing context throws, so provider creation fails instead of initializing Kotpref
        // with null.
        if (context == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        holder.init(context);
        // Returning true reports that the provider loaded successfully.
        return true;
    }

    @Override
    public int delete(Uri uri, String str, String[] strArr) {
        // The Kotlin intrinsic throws on a null URI even though the URI is otherwise ignored; the
        // other stubs do the same.
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }
}
