/*
 * Small working replacement for the video cache library (no version is served): an HTTP proxy on
 * loopback that streams a video and keeps it in a file.
 * Each request to getUrl() is answered with the source's bytes, written into the cache as they
 * pass; once the cache is whole, it is answered from the cache.
 */
package com.danikula.videocache;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class HttpProxyCache {
    private final HttpUrlSource source;
    private final Cache cache;
    private final ServerSocket serverSocket;

    public HttpProxyCache(HttpUrlSource source, Cache cache) throws ProxyCacheException {
        this.source = source;
        this.cache = cache;
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new ProxyCacheException("Error starting the proxy", e);
        }
        Thread thread = new Thread(this::serve, "video-proxy");
        thread.setDaemon(true);
        thread.start();
    }

    public String getUrl() {
        return "http://" + serverSocket.getInetAddress().getHostAddress() + ":"
            + serverSocket.getLocalPort() + "/video";
    }

    public void shutdown() {
        try {
            serverSocket.close();
        } catch (IOException e) {
            Log.w("HttpProxyCache", "Error closing the proxy", e);
        }
    }

    private void serve() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                BufferedReader reader = new BufferedReader(
                    new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                String line;
                // Headers, a Range among them, are only skipped up to the blank line, so each
                // answer is a 200 with the whole video from its first byte, unlike the library,
                // which answers a Range with 206 Partial Content from the asked offset.
                while ((line = reader.readLine()) != null && !line.isEmpty()) {
                    // The request's headers ask for nothing that changes the answer.
                }
                respond(socket.getOutputStream());
            } catch (IOException | ProxyCacheException e) {
                if (!serverSocket.isClosed()) {
                    Log.w("HttpProxyCache", "Error serving the video", e);
                }
            }
        }
    }

    private void respond(OutputStream out) throws IOException, ProxyCacheException {
        boolean cached = cache.isCompleted();
        InputStream in;
        long length;
        try {
            in = cached ? cache.open() : source.open();
            length = cached ? -1 : source.length();
        } catch (ProxyCacheException e) {
            out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n"
                .getBytes(StandardCharsets.ISO_8859_1));
            throw e;
        }
        try (InputStream body = in) {
            String header = "HTTP/1.1 200 OK\r\nContent-Type: video/mp4\r\nConnection: close\r\n"
                + (length >= 0 ? "Content-Length: " + length + "\r\n" : "") + "\r\n";
            out.write(header.getBytes(StandardCharsets.ISO_8859_1));
            byte[] buffer = new byte[8192];
            int read;
            while ((read = body.read(buffer)) != -1) {
                if (!cached) {
                    cache.append(buffer, read);
                }
                out.write(buffer, 0, read);
            }
            out.flush();
            if (!cached) {
                cache.complete();
            }
        }
    }
}
