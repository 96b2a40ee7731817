/*
 * Small working replacement for the video cache library (no version is served): an HTTP proxy on
 * loopback that streams a video and keeps it in a file.
 */
package com.danikula.videocache;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUrlSource {
    private final String url;
    private HttpURLConnection connection;

    public HttpUrlSource(String url) {
        this.url = url;
    }

    synchronized InputStream open() throws ProxyCacheException {
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            return connection.getInputStream();
        } catch (IOException e) {
            throw new ProxyCacheException("Error opening " + url, e);
        }
    }

    /** The length of the opened source, -1 when the server gives none. */
    synchronized long length() {
        return connection.getContentLengthLong();
    }

    public synchronized void close() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }
}
