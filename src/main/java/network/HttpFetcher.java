package network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class HttpFetcher {
    // The system property questions.origin, when set, replaces this origin (a server on this machine).
    private static final String ORIGIN = "https://questions.example";

    /** HTTP GET; the body as text. Throws on failure, an error status included. */
    public static String fetch(String url) throws Exception {
        String target = url.replace(ORIGIN, System.getProperty("questions.origin", ORIGIN));
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
