package vip.kitkot;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * A loopback HTTP server that stands in for the https hosts that the app names: every https URL
 * is opened on it instead, path and query kept. Videos are served under /gtv-videos-bucket, the
 * Drive address /uc redirects to /file, which sets no cookie.
 */
public final class Loopback {
    public static final byte[] VIDEO = new byte[64 * 1024];
    /** The paths asked of the server that the last start made, in order. */
    public static List<String> requests;
    private static HttpServer server;

    static {
        for (int i = 0; i < VIDEO.length; i++) {
            VIDEO[i] = (byte) i;
        }
    }

    /** Starts a new server, so that what an earlier test left running asks the old one. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            server.stop(0);
        }
        List<String> asked = new CopyOnWriteArrayList<>();
        requests = asked;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> handle(exchange, asked));
        server.start();
        System.setProperty("loopback.port", String.valueOf(server.getAddress().getPort()));
        try {
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    return new URL("http", InetAddress.getLoopbackAddress().getHostAddress(),
                                   Integer.getInteger("loopback.port"), url.getFile()).openConnection();
                }
            });
        } catch (Error alreadySet) {
            // Set by an earlier sandbox; it reads the port from the property.
        }
    }

    private static void handle(HttpExchange exchange, List<String> asked) throws IOException {
        String path = exchange.getRequestURI().toString();
        asked.add(path);
        byte[] body = VIDEO;
        if (path.startsWith("/uc")) {
            exchange.getResponseHeaders().add("Location", "/file?" + exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        } else if (path.startsWith("/file")) {
            body = "video".getBytes();
        } else if (!path.startsWith("/gtv-videos-bucket/")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
