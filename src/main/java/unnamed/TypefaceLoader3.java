/*
 * Builds Typefaces from font-provider results, font-family resources or single resources. Font
 * data is copied into a temporary file, loaded with Typeface.createFromFile, and the file is
 * deleted afterwards. When several fonts are offered, selectBest picks the closest match in weight
 * and italic to the requested style. Typefaces built from a family are recorded against that
 * family, keyed by a native handle read by reflection. Most failures return null instead of
 * throwing.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;

class TypefaceLoader3 {
    /**
     * Maps a typeface's native handle to the family entry it was built from; only cacheTypeface
     * writes to it.
     */
    private ConcurrentHashMap<Long, FontResourcesParser.FontFamilyEntry> cache = new ConcurrentHashMap<>();

    /**
     * Lets selectBest read weight and italic from either font-provider results or family file
     * entries.
     */
    private interface FontAttributes<T> {
        int getWeight(T t);

        boolean isItalic(T t);
    }

    /**
     * Reads the private native_instance field of Typeface. It returns 0 for a null typeface, or
     * when the field is missing or unreadable, and callers treat 0 as "no key".
     */
    private static long getNativeInstance(Typeface payload) {
        if (payload == null) {
            return 0;
        }
        try {
            Field field = Typeface.class.getDeclaredField("native_instance");
            field.setAccessible(true);
            return ((Number) field.get(payload)).longValue();
        } catch (NoSuchFieldException e) {
            Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            return 0;
        } catch (IllegalAccessException e) {
            Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            return 0;
        }
    }

    protected FontRequestContract.FontInfo findBestEntry(FontRequestContract.FontInfo[] entries, int style) {
        return selectBest(entries, style, new FontInfoAttributes(this));
    }

    protected Typeface createFromStream(Context context, InputStream stream) {
        // A null temp file returns null before the try block. After that, finally deletes the file
        // on every path: a failed copy, a RuntimeException from createFromFile, or success.
        File tmpFile = TypefaceFileUtils.getTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            if (TypefaceFileUtils.copyToFile(tmpFile, stream)) {
                Typeface createFromFile = Typeface.createFromFile(tmpFile.getPath());
                return createFromFile;
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            tmpFile.delete();
        }
    }

    public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, FontRequestContract.FontInfo[] fonts, int style) {
        InputStream inputStream = null;
        // An empty array returns null before any selection or stream is opened.
        if (fonts.length < 1) {
            return null;
        }
        FontRequestContract.FontInfo font = findBestEntry(fonts, style);
        try {
            // An IOException from opening the URI returns null, and finally closes the stream in
            // every case.
            inputStream = context.getContentResolver().openInputStream(font.getUri());
            Typeface createFromStream = createFromStream(context, inputStream);
            return createFromStream;
        } catch (IOException e) {
            return null;
        } finally {
            TypefaceFileUtils.closeQuietly(inputStream);
        }
    }

    private FontResourcesParser.FontFileEntry findBestFontItem(FontResourcesParser.FontFamilyEntry family, int style) {
        FontResourcesParser.FontFileEntry[] fonts = family.getEntries();
        return selectBest(fonts, style, new FontFileAttributes(this));
    }

    /**
     * Bit 1 of style sets target weight 700, otherwise 400; bit 2 requests italic. The score is
     * twice the weight distance plus 1 for an italic mismatch, so italic decides only between
     * equal weight distances. For example, style 3 scores (400, italic) at 600 and (700, upright)
     * at 1, so the second wins. Ties keep the earlier font, and an empty array gives null.
     */
    private static <T> T selectBest(T[] fonts, int style, FontAttributes<T> attributes) {
        int weight = 400;
        boolean italic = (style & 2) != 0;
        if ((style & 1) != 0) {
            weight = 700;
        }
        T best = null;
        int bestScore = Integer.MAX_VALUE;
        for (T font : fonts) {
            int score = (Math.abs(attributes.getWeight(font) - weight) * 2) + (attributes.isItalic(font) == italic ? 0 : 1);
            if (best == null || bestScore > score) {
                best = font;
                bestScore = score;
            }
        }
        return best;
    }

    public Typeface createFromFontFamily(Context context, FontResourcesParser.FontFamilyEntry family, Resources resources, int style) {
        FontResourcesParser.FontFileEntry entry = findBestFontItem(family, style);
        // A null entry, as from a family with no file entries, returns null without creating or
        // caching anything.
        if (entry == null) {
            return null;
        }
        Typeface typeface = TypefaceCompatHelper.createFromResourceFile(context, resources, entry.getResourceId(), entry.getFileName(), style);
        // Caching happens even for a null typeface; cacheTypeface then gets key 0 and skips it.
        cacheTypeface(typeface, family);
        return typeface;
    }

    public Typeface createFromResources(Context context, Resources res, int id, String path, int style) {
        // Uses the same temp-file steps as createFromStream, but copies the resource with the
        // given id.
        File tmpFile = TypefaceFileUtils.getTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            if (TypefaceFileUtils.copyToFile(tmpFile, res, id)) {
                Typeface createFromFile = Typeface.createFromFile(tmpFile.getPath());
                return createFromFile;
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            tmpFile.delete();
        }
    }

    private void cacheTypeface(Typeface typeface, FontResourcesParser.FontFamilyEntry family) {
        long key = getNativeInstance(typeface);
        // Key 0 is never stored; a later typeface with the same handle replaces the earlier family
        // entry.
        if (key != 0) {
            this.cache.put(Long.valueOf(key), family);
        }
    }
}
