/*
 * Downloads the ad configuration text from a URL and returns it as a trimmed string. serverUrl
 * picks the address: the system property when it is set, else the stored preference. fetch reads
 * the whole body into memory and turns every failure into an empty string, so callers only need to
 * check for "".
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Fetches the ad server's JSON: from the URL the system property "ad.server.url" names when it is
 * set (a local server, or a file URL), else from the one AdManager.start stored.
 */
public class AdConfigFetcher {
    private final Context context;

    public AdConfigFetcher(Context context) {
        this.context = context;
    }

    public static String serverUrl(Context context) {
        // The property is read on every call, so setting it later takes effect on the next fetch.
        String url = System.getProperty("ad.server.url");
        if (url == null || url.isEmpty()) {
            // The preference default is "", and fetch treats that as having no server.
            url = DeviceUtils.getPreferences(context).getString("ad_server_url", "");
        }
        return url;
    }

    /** The response body, or "" when there is no server or the request fails. */
    public String fetch() {
        // The request blocks the calling thread, for up to the timeouts below. Android does not
        // allow network access on the main thread.
        String url = serverUrl(context);
        if (url.isEmpty()) {
            return "";
        }
        try {
            URLConnection connection = new URL(url).openConnection();
            // Both waits are 30 seconds, one for the connection and one for each read.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            // Only HTTP connections have a status code. A file URL skips this check and is read
            // directly.
            if (connection instanceof HttpURLConnection
                    && ((HttpURLConnection) connection).getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            // Reads in 8 KB chunks until end of stream, so the body may be any length that fits in
            // memory.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // The bytes are decoded as UTF-8, and surrounding whitespace or a trailing newline is
            // removed.
            return out.toString("UTF-8").trim();
        } catch (Exception e) {
            e.printStackTrace();
            // Malformed URLs, timeouts and I/O errors all end here and give the same result as
            // having no server.
            return "";
        }
    }
}
