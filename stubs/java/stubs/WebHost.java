/*
 * Serves a test run as the app's remote hosts. start launches a plain HTTP server, an HTTPS server
 * and a CONNECT listener, then points the JVM's proxy settings and default HTTPS socket factory at
 * them; stop clears those settings and puts back the factory that start saved. Each CONNECT is
 * read up to its blank line, answered with 200, and joined by two daemon threads to the HTTPS
 * server. Both servers share the one handler, which tells them apart by HttpsExchange. The key
 * pair is made once per JVM and shared by every host, and tokens keeps every registration in
 * order, repeats included.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stands in for the app's web hosts (its push server and the image host) on free loopback ports.
 * Started, it points the JVM's proxy settings at itself, so the app's fixed URLs reach it: POST
 * /app/push/v1/RegisterDevice.php over HTTPS keeps the form field "token"; GET of another path
 * serves that file from the folder that the system property "stubs.images" names. HTTPS comes
 * through a CONNECT tunnel, with a key made by the JDK's keytool for push.example, which the JVM's
 * default HTTPS connections are set to trust.
 */
public final class WebHost implements HttpHandler {
    private static SSLContext serverTls;
    private static SSLSocketFactory clientTls;
    public final List<String> tokens = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final HttpsServer secure;
    private final ServerSocket tunnel;
    private SSLSocketFactory defaultTls;

    private WebHost() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        secure = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(tls()));
        secure.createContext("/", this);
        tunnel = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
    }

    public static WebHost start() throws Exception {
        WebHost host = new WebHost();
        host.server.start();
        host.secure.start();
        Thread accept = new Thread(host::tunnel);
        accept.setDaemon(true);
        accept.start();
        System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(host.server.getAddress().getPort()));
        System.setProperty("https.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("https.proxyPort", String.valueOf(host.tunnel.getLocalPort()));
        host.defaultTls = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(clientTls);
        return host;
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultTls);
        try {
            tunnel.close();
        } catch (IOException e) {
            // Already closed.
        }
        server.stop(0);
        secure.stop(0);
    }

    /** The server's TLS context, and the clients' that trusts it, made once from a new key. */
    private static synchronized SSLContext tls() throws Exception {
        if (serverTls == null) {
            Path store = Files.createTempDirectory("webhost").resolve("key.p12");
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "web", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                    "-dname", "CN=push.example", "-ext", "SAN=dns:push.example", "-storetype", "PKCS12",
                    "-keystore", store.toString(), "-storepass", "webhost").inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(store)) {
                keys.load(in, "webhost".toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, "webhost".toCharArray());
            serverTls = SSLContext.getInstance("TLS");
            serverTls.init(keyManagers.getKeyManagers(), null, null);
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(keys);
            SSLContext client = SSLContext.getInstance("TLS");
            client.init(null, trust.getTrustManagers(), null);
            clientTls = client.getSocketFactory();
        }
        return serverTls;
    }

    /** Answers each CONNECT with a tunnel to the HTTPS server, whatever host it names. */
    private void tunnel() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                InputStream in = client.getInputStream();
                for (int last = 0, b; last != 0x0d0a0d0a && (b = in.read()) >= 0; ) {
                    last = last << 8 | b;
                }
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                Socket backend = new Socket(InetAddress.getLoopbackAddress(), secure.getAddress().getPort());
                pipe(in, backend.getOutputStream());
                pipe(backend.getInputStream(), client.getOutputStream());
            } catch (IOException e) {
                // Closed by stop, or a client gone.
            }
        }
    }

    private static void pipe(InputStream from, OutputStream to) {
        Thread thread = new Thread(() -> {
            try (InputStream in = from; OutputStream out = to) {
                in.transferTo(out);
            } catch (IOException e) {
                // One side closed.
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/app/push/v1/RegisterDevice.php") && exchange.getRequestMethod().equals("POST")
                && exchange instanceof HttpsExchange) {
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
