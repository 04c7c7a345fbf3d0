// Stand-in launchers' shared part (not a host class): reads the server command line into a MinecraftServer and the
// mod's file, and runs the server's ticks at 20 a second for the given time.
package standin;

import java.io.IOException;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class StandinServer {
    public static final String USAGE = "<mod folder or jar> <seconds to run> <last tick in ms> <entities>,<loaded chunks>"
            + " (one per world)...";

    public final ModFile mod;
    public final MinecraftServer server;
    private final long ticks;

    public StandinServer(String[] args) throws Exception {
        if (args.length < 4) {
            throw new IllegalArgumentException("Usage: " + USAGE);
        }
        ticks = Long.parseLong(args[1]) * 20;
        List<int[]> worlds = new ArrayList<>();
        for (int i = 3; i < args.length; i++) {
            String[] counts = args[i].split(",");
            worlds.add(new int[]{Integer.parseInt(counts[0]), Integer.parseInt(counts[1])});
        }
        server = new MinecraftServer(Math.round(Double.parseDouble(args[2]) * 1e6), worlds);
        mod = new ModFile(Path.of(args[0]).toAbsolutePath());
    }

    /** Runs the server's ticks, calling {@code tick} once a tick, 20 ticks a second. */
    public void loop(Runnable tick) throws InterruptedException {
        System.out.println("[standin] running " + ticks + " ticks");
        long next = System.nanoTime();
        for (long i = 0; i < ticks; i++) {
            server.ticks++;
            tick.run();
            next += 50_000_000L;
            Thread.sleep(Duration.ofNanos(Math.max(0, next - System.nanoTime())));
        }
        System.out.println("[standin] stopping");
    }

    /** Starts a stand-in server in a child JVM on this JVM's class path, in the game folder, its output in server.log. */
    public static Process fork(Path gameDir, Class<?> main, String... args) throws IOException {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), main.getName()));
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).directory(gameDir.toFile()).redirectErrorStream(true)
                .redirectOutput(gameDir.resolve("server.log").toFile()).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroyForcibly));
        return process;
    }
}
