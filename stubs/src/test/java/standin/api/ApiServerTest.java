package standin.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ApiServerTest {
    /** The client's side, in a child JVM: fetches each URL through https:// and prints its body, one a line. */
    public static void main(String[] urls) throws Exception {
        for (String u : urls)
            try (InputStream in = new URL(u).openConnection().getInputStream()) {
                System.out.println(new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("\\s+", ""));
            }
    }

    @Test
    void clientReachesCatalogueAndPublicServersOfOnePack(@TempDir Path out) throws Exception {
        ApiServer server = ApiServer.start(Path.of("src/test/resources/api-sample"), out);
        try {
            List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString()));
            cmd.addAll(server.jvmFlags());
            cmd.addAll(List.of("-cp", System.getProperty("java.class.path"), ApiServerTest.class.getName(),
                    "https://www.pelleno.com/config-minecraft-modpacksapi.php?whmcs=overwolf",
                    "https://www.serverhost.example/api/v1/public_servers?id=103"));
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            String printed = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            assertEquals(0, p.waitFor(), printed);
            assertEquals("{\"SkyFactory\":{\"101,201\":\"SkyFactory4\",\"102,202\":\"SkyFactory3\"},\"AllTheMods\":{\"103,203\":\"AlltheMods9\"},\"111,211\":\"Vanilla\"}\n"
                    + "[{\"id\":\"103\",\"name\":\"ATMHub\",\"ip\":\"127.0.0.1\",\"port\":25603}]\n", printed);
        } finally {
            server.stop();
        }
    }
}
