// Stand-in helper: the current-Minecraft client that the Fabric, Forge and NeoForge stand-in launchers share. Typed commands, one a line,
// drive it as a player would; the launcher finds the mod through its loader's metadata and gives the loader's config-screen factory.
package standin.current;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.resources.language.LanguageManager;

/**
 * Drives the open screen from typed commands, one a line: each command acts on mc.screen, then a
 * frame runs queued tasks and extracts the screen's render state at the last mouse position. click
 * sets that position to the given coordinates, or to the centre of the first visible widget whose
 * label matches, searched depth first through children. print runs one more frame and lists what
 * the extractor recorded. modId and findMod let the launchers locate the mod's id and class beside
 * its metadata file.
 */
public class Client {
    public static final String COMMANDS = "mods | click <x> <y> | click <button label> | type <text> | key <escape|backspace|delete|left|right|home|end> | reload | print | quit";
    private static final Map<String, Integer> KEYS = Map.of("escape", 256, "backspace", 259, "delete", 261,
            "right", 262, "left", 263, "home", 268, "end", 269);
    public final Minecraft mc = Minecraft.getInstance();
    private final Supplier<Screen> configScreen;
    private final Runnable reload;
    private int mouseX = -1;
    private int mouseY = -1;

    /** configScreen opens the mod's config screen as the loader's mods list does; reload re-reads the config files. */
    public Client(String modId, Supplier<Screen> configScreen, Runnable reload) throws IOException {
        LanguageManager.load(modId);
        this.configScreen = configScreen;
        this.reload = reload;
        mc.setScreen(null);
    }

    public void run(InputStream in) throws IOException {
        System.out.println("Commands: " + COMMANDS);
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        for (String line; (line = reader.readLine()) != null && !line.strip().equals("quit"); ) System.out.print(command(line));
    }

    /** Runs one command, then a frame; returns what the command prints. */
    public String command(String line) {
        String[] words = line.strip().split(" ", 2);
        String arg = words.length > 1 ? words[1] : "";
        String out = "";
        switch (words[0]) {
            case "mods" -> mc.setScreen(configScreen.get());
            case "click" -> out = click(arg);
            case "type" -> { if (mc.screen != null) arg.chars().forEach(c -> mc.screen.charTyped((char) c)); }
            case "key" -> {
                if (!KEYS.containsKey(arg)) out = "unknown key " + arg + "\n";
                else if (mc.screen != null) mc.screen.keyPressed(KEYS.get(arg));
            }
            case "reload" -> {
                if (reload == null) out = "this loader has no config reload\n";
                else reload.run();
            }
            case "print" -> out = print();
            case "" -> { }
            default -> out = "unknown command " + words[0] + "; commands: " + COMMANDS + "\n";
        }
        frame(new GuiGraphicsExtractor());
        return out;
    }

    private void frame(GuiGraphicsExtractor graphics) {
        mc.runAllTasks();
        if (mc.screen != null) mc.screen.extractRenderState(graphics, mouseX, mouseY, 0);
    }

    private String click(String arg) {
        if (mc.screen == null) return "no screen\n";
        if (arg.matches("-?\\d+ -?\\d+")) {
            mouseX = Integer.parseInt(arg.split(" ")[0]);
            mouseY = Integer.parseInt(arg.split(" ")[1]);
        } else {
            AbstractWidget button = find(mc.screen.children(), arg);
            if (button == null) return "no button \"" + arg + "\"\n";
            mouseX = button.getX() + button.getWidth() / 2;
            mouseY = button.getY() + button.getHeight() / 2;
        }
        mc.screen.mouseClicked(new MouseButtonEvent(mouseX, mouseY, 0), false);
        return "";
    }

    private static AbstractWidget find(List<? extends GuiEventListener> listeners, String label) {
        for (GuiEventListener listener : listeners) {
            if (listener instanceof AbstractWidget w && w.visible && w.getMessage().getString().equals(label)) return w;
            AbstractWidget inner = find(listener.children(), label);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The open screen's class and title, then what a frame draws, one line each. */
    public String print() {
        if (mc.screen == null) return "no screen\n";
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        frame(graphics);
        StringBuilder out = new StringBuilder("screen " + mc.screen.getClass().getName() + " \"" + mc.screen.getTitle().getString() + "\"\n");
        graphics.drawn.forEach(line -> out.append("  ").append(line).append('\n'));
        return out.toString();
    }

    /** The first modId="..." of a mods.toml on the class path. */
    static String modId(String metadataPath) throws IOException {
        try (InputStream in = Client.class.getClassLoader().getResourceAsStream(metadataPath)) {
            if (in == null) throw new IllegalStateException("No " + metadataPath + " on the class path");
            var m = java.util.regex.Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes()));
            if (!m.find()) throw new IllegalStateException("No modId in " + metadataPath);
            return m.group(1);
        }
    }

    /** The class under the root that holds metadataPath (a folder or a jar) that the loader takes as the mod. */
    static Class<?> findMod(String metadataPath, Predicate<Class<?>> isMod) throws Exception {
        URL url = Client.class.getClassLoader().getResource(metadataPath);
        if (url == null) throw new IllegalStateException("No " + metadataPath + " on the class path");
        String s = url.toString();
        Path root = s.startsWith("jar:") ? FileSystems.newFileSystem(URI.create(s.substring(0, s.indexOf("!/"))), Map.of()).getPath("/")
                : Path.of(URI.create(s.substring(0, s.length() - metadataPath.length())));
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString().replace('/', '.');
                // Paths with a hyphen, such as module-info.class or package-info.class, cannot be
                // class names, so they are skipped.
                if (!name.endsWith(".class") || name.contains("-")) continue;
                try {
                    Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, Client.class.getClassLoader());
                    if (isMod.test(type)) return type;
                } catch (LinkageError | ClassNotFoundException ignored) {
                }
            }
        }
        throw new IllegalStateException("No mod class beside " + url);
    }
}
