/*
 * Typeface helper that reaches Typeface.createFromFamiliesWithDefault by reflection, using a
 * (family array, String, int, int) signature. It calls that method with a one-element family
 * array, sans-serif as the fallback name and -1 for both ints.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TypefaceLoader2 extends TypefaceCompatApi26Impl {
    @Override
    protected Typeface createFromFamiliesWithDefault(Object newFamily)  {
        try {
            Object familyArray = Array.newInstance(mFontFamily, 1);
            Array.set(familyArray, 0, newFamily);
            return (Typeface) mCreateFromFamiliesWithDefault.invoke(null, familyArray, "sans-serif",
                    -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflection failures reach the caller as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    @Override
    protected Method obtainCreateFromFamiliesWithDefaultMethod(Class<?> fontFamilyClass) throws NoSuchMethodException {
        // The one-element array only supplies the array class for the signature lookup.
        Object familyArray = Array.newInstance(fontFamilyClass, 1);
        Method m = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", familyArray.getClass(),
                String.class, int.class, int.class);
        m.setAccessible(true);
        return m;
    }
}
