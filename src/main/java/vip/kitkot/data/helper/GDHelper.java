package vip.kitkot.data.helper;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GDHelper {

    @Inject public GDHelper() {}

    public String downloadUrl(String gdId) throws IOException {
        InputStream is = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL("https://docs.google.com/uc?id=" + gdId);

            conn = (HttpURLConnection) url.openConnection();
            conn.setAllowUserInteraction(false);
            // Redirects must be followed, because the returned value is the URL reached after
            // them.
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("User-Agent", "Mozilla/4.0 " +
                    "(compatible; MSIE 6.0; Windows 2000)");
            // Read and connect timeouts are each 60 000 ms; running past either throws an
            // IOException out of downloadUrl.
            conn.setReadTimeout(60 * 1000);
            conn.setConnectTimeout(60 * 1000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);

            conn.connect();

            conn.getHeaderField("Set-Cookie");

            is = conn.getInputStream();
            readIt(is);

            // The final URL after redirects is the result
            return conn.getURL().toString();
        } finally {
            // Makes sure that the InputStream is closed after the app is
            // finished using it.
            if (is != null) {
                is.close();
            }
            conn.disconnect();
        }
    }

    public String readIt(InputStream stream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
        String line;
        StringBuilder builder = new StringBuilder();
        while ((line = reader.readLine()) != null) {
            Log.v("xxx", line);
        }
        reader.close();

        String encoded = builder.toString();
        String s = decode(encoded);

        String[] parts = s.split("\\|");

        return "";
    }

    // Replaces \\uXXXX escape sequences with the characters they stand for
    public String decode(final String s) {
        String str = s;
        int start =  str.indexOf("\\u");
        while (start > -1  && start <= str.length() - 6) {
            char c = (char)Integer.parseInt(str.substring(start + 2, start + 6), 16 );
            str = str.substring(0, start) + c + str.substring(start + 6);
            start =  str.indexOf("\\u");
        }
        return str;
    }
}
