package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the app's web hosts (its push server and the image host) on a free loopback port.
 * Started, it points the JVM's proxy settings at itself, so the app's fixed URLs reach it: POST
 * /app/push/v1/RegisterDevice.php keeps the form field "token"; GET of another path serves that
 * file from the folder that the system property "stubs.images" names.
 */
public final class WebHost implements HttpHandler {
    public final List<String> tokens = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    private WebHost() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
    }

    public static WebHost start() throws IOException {
        WebHost host = new WebHost();
        host.server.start();
        System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(host.server.getAddress().getPort()));
        return host;
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/app/push/v1/RegisterDevice.php") && exchange.getRequestMethod().equals("POST")) {
            String token = null;
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String field : form.split("&")) {
                if (field.startsWith("token=")) {
                    token = URLDecoder.decode(field.substring(6), "UTF-8");
                }
            }
            if (token == null || token.isEmpty()) {
                answer(exchange, 400, "{\"message\": \"No token given\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                boolean known = tokens.contains(token);
                tokens.add(token);
                answer(exchange, 200, ("{\"message\": \"" + (known ? "Device already registered" : "Device registered")
                        + "\"}").getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        Path folder = Paths.get(System.getProperty("stubs.images", "stubs/images")).toAbsolutePath().normalize();
        Path file = folder.resolve(path.substring(1)).normalize();
        if (file.startsWith(folder) && Files.isRegularFile(file)) {
            answer(exchange, 200, Files.readAllBytes(file));
        } else {
            answer(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
