package unnamed;

import com.cylalor.thirtydaylib.utils.Md5Hasher;

/**
 * The cache file name of a downloaded image: the MD5 of its URL.
 */
public class UrlHasher {
    public String hash(String url) {
        return new Md5Hasher().md5(url);
    }
}
