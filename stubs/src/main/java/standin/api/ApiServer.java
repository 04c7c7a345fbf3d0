// Stand-in for bhmenu's catalogue and public-server web API: HTTPS on 127.0.0.1:443, answers from laid-out files.
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * A request path maps to the file {@code <data><path>}, or {@code <data><path>.json} when that is missing (the query is
 * ignored); no file gives 404. A request with {@code id=X} in its query to a file holding a JSON array gets only the
 * elements whose {@code "id"} is X (the public servers of pack X).
 */
public final class ApiServer {
    /** The hosts the mod's URLs name; more can be given to start/main. */
    public static final List<String> HOSTS = List.of("www.pelleno.com", "www.serverhost.example");
    private static final String PASS = "changeit";

    private final HttpsServer server;
    private final Path data;
    private final Set<String> hosts;
    public final Path hostsFile, trustStore;

    private ApiServer(Path data, Path out, Set<String> hosts) throws Exception {
        this.data = data.toAbsolutePath();
        this.hosts = hosts;
        Files.createDirectories(out);
        Path keyStore = out.resolve("api-server.p12"), cert = out.resolve("api-server.cer");
        hostsFile = out.resolve("hosts").toAbsolutePath();
        trustStore = out.resolve("api-trust.p12").toAbsolutePath();
        for (Path p : List.of(keyStore, cert, trustStore)) Files.deleteIfExists(p);
        StringBuilder san = new StringBuilder("ip:127.0.0.1");
        for (String h : hosts) san.append(",dns:").append(h);
        keytool("-genkeypair", "-alias", "api", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=standin-api", "-ext", "SAN=" + san, "-keystore", keyStore.toString(), "-storetype", "PKCS12", "-storepass", PASS);
        keytool("-exportcert", "-alias", "api", "-file", cert.toString(), "-keystore", keyStore.toString(), "-storepass", PASS);
        keytool("-importcert", "-noprompt", "-alias", "api", "-file", cert.toString(), "-keystore", trustStore.toString(),
                "-storetype", "PKCS12", "-storepass", PASS);
        Files.writeString(hostsFile, "127.0.0.1 localhost " + String.join(" ", hosts) + "\n");

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore.toFile())) { ks.load(in, PASS.toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.start();
    }

    private static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "keytool").toString()));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + log);
    }

    /** Makes the certificate, trust store and hosts file in {@code out}, then serves {@code data} on 127.0.0.1:443. */
    public static ApiServer start(Path data, Path out, String... extraHosts) throws Exception {
        Set<String> hosts = new LinkedHashSet<>(HOSTS);
        hosts.addAll(Arrays.asList(extraHosts));
        return new ApiServer(data, out, hosts);
    }

    /** The client JVM's settings that point the mod's https:// calls at this server. */
    public List<String> jvmFlags() {
        return List.of("-Djdk.net.hosts.file=" + hostsFile, "-Djavax.net.ssl.trustStore=" + trustStore,
                "-Djavax.net.ssl.trustStorePassword=" + PASS);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), query = ex.getRequestURI().getQuery();
        Path file = data.resolve(path.substring(1)).normalize();
        if (!Files.isRegularFile(file)) file = Path.of(file + ".json");
        int code = 200;
        byte[] body;
        if (!file.startsWith(data) || !Files.isRegularFile(file)) {
            code = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
        } else {
            body = Files.readAllBytes(file);
            String id = null;
            for (String kv : query == null ? new String[0] : query.split("&"))
                if (kv.startsWith("id=")) id = kv.substring(3);
            String text = new String(body, StandardCharsets.UTF_8).strip();
            if (id != null && text.startsWith("[")) {
                JsonArray kept = new JsonArray();
                for (JsonElement e : JsonParser.parseString(text).getAsJsonArray())
                    if (e.isJsonObject() && e.getAsJsonObject().has("id") && id.equals(e.getAsJsonObject().get("id").getAsString())) kept.add(e);
                body = kept.toString().getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", file.toString().endsWith(".png") ? "image/png" : "application/json");
        }
        System.out.println("[api] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    /** Args: data folder, output folder for the hosts file and trust store, then any more host names to map. */
    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: ApiServer <data folder> <output folder> [host ...]");
            System.exit(2);
        }
        ApiServer s = start(Path.of(args[0]), Path.of(args[1]), Arrays.copyOfRange(args, 2, args.length));
        System.out.println("API stand-in on https://127.0.0.1:443 for " + String.join(", ", s.hosts) + "; client JVM flags:");
        System.out.println(String.join(" ", s.jvmFlags()));
    }
}
