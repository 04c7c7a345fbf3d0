// Stand-in launcher of the Minecraft 1.12.2 client, the part that runs in the game class loader: creates the game,
// loads the mods as FML does, then plays the typed commands of standard input, one a line (see the README).
package standin.client;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraftforge.fml.client.GuiModList;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.ModContainer;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;
import standin.ModFile;
import standin.fml.FmlModLoader;
import standin.mixin.GameClassLoader;

public final class Client {
    private static final Map<String, Integer> KEYS = Map.ofEntries(Map.entry("escape", 1), Map.entry("backspace", 14), Map.entry("tab", 15),
            Map.entry("enter", 28), Map.entry("up", 200), Map.entry("left", 203), Map.entry("right", 205), Map.entry("down", 208),
            Map.entry("home", 199), Map.entry("end", 207), Map.entry("delete", 211));
    private static Minecraft mc;
    private static int mouseX = -1, mouseY = -1;

    private Client() {
    }

    public static void run(File gameDir, List<Path> mods) throws Exception {
        mc = new Minecraft(gameDir);
        loadMods(gameDir, mods);
        List<String> domains = new ArrayList<>(List.of("minecraft"));
        Loader.instance().getModList().forEach(mod -> domains.add(mod.modId));
        I18n.load(Client.class.getClassLoader(), domains);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            if (line.isBlank() || line.startsWith("#")) continue;
            try {
                command(line.trim().split(" ", 2)[0], line.trim().contains(" ") ? line.trim().split(" ", 2)[1] : "");
            } catch (Throwable t) {
                System.out.println("error: " + t);
                t.printStackTrace();
            }
            System.out.flush();
        }
        System.exit(0);
    }

    /**
     * FML's loading, for the mods in these jars or folders (a coremod's jar only with FMLCorePluginContainsFMLMod):
     * creates each @Mod class, registers the client's @Mod.EventBusSubscriber classes on the event bus, then calls
     * each mod's @Mod.EventHandler methods for the pre-init event, whose config file is config/(mod id).cfg.
     */
    static void loadMods(File gameDir, List<Path> paths) throws Exception {
        for (Path path : paths) {
            if (Main.manifest(path, "FMLCorePlugin") != null && Main.manifest(path, "FMLCorePluginContainsFMLMod") == null) continue;
            FmlModLoader loader = new FmlModLoader(new ModFile(path, Client.class.getClassLoader()), Side.CLIENT);
            // Each mod gets its pre-init event right after its own jar's mods are created, one jar
            // after another, and no init or post-init follows; FML first constructs every mod,
            // then fires pre-init, init and post-init to all of them in turn.
            for (Object mod : loader.mods) {
                ModContainer container = new ModContainer(mod, mod.getClass().getAnnotation(Mod.class));
                Loader.instance().getModList().add(container);
                Loader.instance().setActiveModContainer(container);
                loader.fire(mod, new FMLPreInitializationEvent(new File(gameDir, "config/" + container.modId + ".cfg")));
                Loader.instance().setActiveModContainer(null);
            }
        }
    }

    private static void command(String name, String arg) throws Exception {
        GuiScreen screen = mc.field_71462_r;
        switch (name) {
            case "multiplayer" -> mc.func_147108_a(new GuiMultiplayer(screen));
            case "mods" -> mc.func_147108_a(new GuiModList(screen));
            case "click" -> {
                frame();
                if (arg.matches("-?\\d+ -?\\d+")) click(Integer.parseInt(arg.split(" ")[0]), Integer.parseInt(arg.split(" ")[1]));
                else clickButton(arg);
            }
            case "type" -> {
                frame();
                for (char c : arg.toCharArray()) key(c, 0, false);
            }
            case "key" -> {
                frame();
                String[] parts = arg.toLowerCase().split(" ");
                String key = parts[0].replace("shift+", "");
                if (!KEYS.containsKey(key)) throw new IllegalArgumentException("Unknown key " + arg);
                for (int i = parts.length > 1 ? Integer.parseInt(parts[1]) : 1; i > 0; i--) {
                    key(key.equals("enter") ? '\r' : key.equals("tab") ? '\t' : key.equals("backspace") ? '\b' : 0, KEYS.get(key), parts[0].startsWith("shift+"));
                }
            }
            case "scroll" -> {
                frame();
                String[] parts = arg.split(" ");
                mouse(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), -1, false, Integer.parseInt(parts[2]));
            }
            case "tick" -> {
                // Only the open screen's update runs, with no world or game tick, and the count
                // stops early once no screen is open.
                for (int i = arg.isEmpty() ? 1 : Integer.parseInt(arg); i > 0 && mc.field_71462_r != null; i--) mc.field_71462_r.func_73876_c();
            }
            // a resized window inits the open screen again at the new size (here the same size)
            case "resize" -> screen.func_146280_a(mc, Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
            case "wait" -> Thread.sleep(Long.parseLong(arg));
            case "print" -> print();
            case "mixins" -> mixins();
            default -> throw new IllegalArgumentException("Unknown command " + name);
        }
    }

    /** Draws the open screen once, as each frame of the game does, recording what it draws. */
    private static void frame() {
        Drawn.begin();
        // Partial ticks are always 0 here, and until the first click the mouse is at (-1, -1)
        // rather than at a real pointer position.
        if (mc.field_71462_r != null) mc.field_71462_r.func_73863_a(mouseX, mouseY, 0);
    }

    private static void click(int x, int y) throws IOException {
        mouseX = x;
        mouseY = y;
        mouse(x, y, 0, true, 0);
        mouse(x, y, 0, false, 0);
    }

    /** Clicks the middle of the screen's button with this label, else of one drawn in the last frame (in a list row). */
    private static void clickButton(String label) throws IOException {
        List<GuiButton> buttons = new ArrayList<>(mc.field_71462_r.field_146292_n);
        buttons.addAll(Drawn.BUTTONS);
        for (GuiButton button : buttons) {
            if (label.equals(button.field_146126_j) && button.field_146125_m) {
                click(button.field_146128_h + button.field_146120_f / 2, button.field_146129_i + button.field_146121_g / 2);
                return;
            }
        }
        throw new IllegalArgumentException("No button " + label);
    }

    private static void mouse(int x, int y, int button, boolean down, int wheel) throws IOException {
        if (mc.field_71462_r == null) return;
        // In the game, a screen reads mouse events from LWJGL's input queue; here they are set on
        // the stub Minecraft's fields before the screen's handler is called, and the button and
        // wheel are reset to -1 and 0 afterwards.
        mc.eventX = x;
        mc.eventY = y;
        mc.eventButton = button;
        mc.eventDown = down;
        mc.eventWheel = wheel;
        mc.field_71462_r.func_146274_d();
        mc.eventButton = -1;
        mc.eventWheel = 0;
    }

    private static void key(char c, int code, boolean shift) throws IOException {
        if (mc.field_71462_r == null) return;
        // Key events are handed over the same way, through stub fields instead of LWJGL's keyboard
        // queue, and shift is held for this one event only.
        mc.eventChar = c;
        mc.eventKey = code;
        mc.shiftDown = shift;
        mc.field_71462_r.func_146282_l();
        mc.shiftDown = false;
    }

    private static void print() {
        frame();
        GuiScreen screen = mc.field_71462_r;
        System.out.println("screen " + (screen == null ? "none (main menu)" : screen.getClass().getName()));
        Drawn.LINES.forEach(line -> System.out.println("  " + line));
        if (screen != null) {
            System.out.println("buttons");
            screen.field_146292_n.forEach(button -> System.out.println("  " + simpleName(button.getClass()) + " " + Drawn.describe(button).substring(7)));
        }
        System.out.println("end");
    }

    private static String simpleName(Class<?> type) {
        return type.getSimpleName().isEmpty() ? simpleName(type.getSuperclass()) : type.getSimpleName();
    }

    /** The mixins merged into the game classes loaded so far, as their merged members name them. */
    private static void mixins() throws ClassNotFoundException {
        TreeSet<String> applied = new TreeSet<>();
        for (String name : ((GameClassLoader) Client.class.getClassLoader()).defined) {
            Class<?> type = Class.forName(name, false, Client.class.getClassLoader());
            for (Method method : type.getDeclaredMethods()) {
                MixinMerged merged = method.getAnnotation(MixinMerged.class);
                if (merged != null) applied.add("mixin " + merged.mixin() + " -> " + name);
            }
        }
        applied.forEach(System.out::println);
        System.out.println("end");
    }
}
