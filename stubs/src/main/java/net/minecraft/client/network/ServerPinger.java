// Stand-in for Minecraft 1.12.2's ServerPinger: times a real TCP connect to the server's address. A stand-in game
// server may then send one JSON line, {"motd": "...", "players": ["name", ...], "max": 20}, as its status.
package net.minecraft.client.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.text.TextFormatting;

public class ServerPinger {

    /** Fills in the ping (whole milliseconds, rounded up) and status, or the cannot-connect text. */
    public void func_147224_a(ServerData server) throws UnknownHostException {
        // Unlike the game's pinger, this one never sets the version or protocol fields.
        String address = server.field_78845_b;
        int colon = address.lastIndexOf(':');
        InetAddress host = InetAddress.getByName(colon < 0 ? address : address.substring(0, colon));
        int port = colon < 0 ? 25565 : Integer.parseInt(address.substring(colon + 1));
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), 5000);
            long ping = (System.nanoTime() - start + 999_999L) / 1_000_000L;
            socket.setSoTimeout(300);
            JsonObject status = new JsonObject();
            try {
                String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
                if (line != null) status = JsonParser.parseString(line).getAsJsonObject();
            } catch (IOException | RuntimeException noStatus) {
                // a listener that sends nothing has no status
            }
            JsonArray players = status.has("players") ? status.getAsJsonArray("players") : new JsonArray();
            server.field_78843_d = status.has("motd") ? status.get("motd").getAsString() : "";
            server.field_78846_c = players.size() + "/" + (status.has("max") ? status.get("max").getAsInt() : 20);
            server.field_147412_i = players.isEmpty() ? null : String.join("\n", players.asList().stream().map(p -> p.getAsString()).toArray(String[]::new));
            server.field_78844_e = ping;
        } catch (IOException e) {
            server.field_78843_d = TextFormatting.DARK_RED + I18n.func_135052_a("multiplayer.status.cannot_connect");
            server.field_78844_e = -1L;
        }
    }

    /** Pings finish on their own threads, so nothing is pending here. */
    public void func_147223_a() {
    }

    /**
     * Does nothing here; the game's version closes pings still open.
     */
    public void func_147226_b() {
    }
}
