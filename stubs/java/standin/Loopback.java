/* Stand-in support: points the fictional hosts at the backend stand-in on this machine */
package standin;

import java.net.URI;

/**
 * Rewrites http(s) URLs whose host is "example" or ends with ".example" to the server named by the
 * System property {@code cocok.server} (for example {@code http://127.0.0.1:38080}), keeping the
 * path and query. Any other URL, or any URL when the property is unset, comes back unchanged.
 */
public final class Loopback {
    private Loopback() {
    }

    public static String url(String url) {
        String server = System.getProperty("cocok.server");
        if (url == null || server == null || server.isEmpty()) {
            return url;
        }
        URI uri;
        try {
            uri = new URI(url);
        } catch (Exception e) {
            return url;
        }
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null
                || !(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
            return url;
        }
        String lower = host.toLowerCase(java.util.Locale.ROOT);
        if (!(lower.equals("example") || lower.endsWith(".example"))) {
            return url;
        }
        String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        String path = uri.getRawPath();
        if (path == null || path.isEmpty()) {
            path = "/";
        }
        String query = uri.getRawQuery();
        return base + path + (query != null ? "?" + query : "");
    }
}
