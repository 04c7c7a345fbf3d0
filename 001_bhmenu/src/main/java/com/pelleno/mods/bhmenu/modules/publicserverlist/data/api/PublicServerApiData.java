/*
 * Fetches the public server list for a pack id from a web API and turns each JSON entry into a
 * ServerData. reloadData runs loadServers on another thread and returns a future. loadServers
 * makes the request, parses the response as a JSON array, maps each element through RawServerData
 * and builds each address as ip:port. An I/O failure is logged and rethrown unchecked, so the
 * future completes exceptionally.
 */
package com.pelleno.mods.bhmenu.modules.publicserverlist.data.api;

import com.pelleno.mods.bhmenu.ModRef;
import com.pelleno.mods.bhmenu.apicalls.ApiCalls;
import com.pelleno.mods.bhmenu.modules.publicserverlist.PublicServerLoadException;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import net.minecraft.client.multiplayer.ServerData;

public class PublicServerApiData {
    private static final String PUBLIC_SERVER_API = "https://www.serverhost.example/api/v1/public_servers";
    private static final JsonParser PARSER = new JsonParser();

    public static CompletableFuture<List<ServerData>> reloadData(String packId) {
        return CompletableFuture.supplyAsync(() -> loadServers(packId));
    }

    public static List<ServerData> loadServers(String packId) {
        try {
            // An empty id is refused before any request is made.
            if (packId.isEmpty())
                throw new PublicServerLoadException("Empty pack id provided. Contact modpack author to add one to this pack.");
            URLConnection connection = new URL(PUBLIC_SERVER_API + "?id=" + packId).openConnection();
            connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/65.0.3325.181 Safari/537.36");
            try (InputStream urlStream = connection.getInputStream()) {
                List<RawServerData> rawServers = new ArrayList<>();
                // The body is read as UTF-8 and must be a JSON array; any other top-level value
                // makes getAsJsonArray throw.
                JsonArray jsonServerList = PARSER.parse(new InputStreamReader(urlStream, StandardCharsets.UTF_8)).getAsJsonArray();
                if (jsonServerList.size() == 0) return new ArrayList<>();
                jsonServerList.forEach((jsonServer) -> rawServers.add(ApiCalls.GSON.fromJson(jsonServer, RawServerData.class)));
                return rawServers.stream().map(raw -> new ServerData(raw.name, raw.ip + ":" + raw.port, false)).collect(Collectors.toList());
            }

        }
        catch (IOException e) {
            ModRef.LOGGER.error("Could not load public servers. Check logs for the error.", e);
            // The IOException is kept as the cause, which the loading screen reads for its error
            // text.
            throw new RuntimeException(e);
        }
    }

    /**
     * Gson fills one of these for each array element, so its field names must match the JSON keys.
     */
    public static class RawServerData {
        private final String name;
        private final String ip;
        private final int port;

        public RawServerData(String name, String ip, int port) {
            this.name = name;
            this.ip = ip;
            this.port = port;
        }

        @Override
        public String toString() {
            return "RawServerData{" +
                    "name='" + name + '\'' +
                    ", ip='" + ip + '\'' +
                    ", port=" + port +
                    '}';
        }
    }
}
