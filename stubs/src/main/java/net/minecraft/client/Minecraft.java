// Stand-in for Minecraft's client object (1.12.2 SRG names and current names in one): game folder, open screen,
// font, textures, sounds, language, the client thread's task queue, and the input event the stand-in launcher is
// handing to a 1.12.2 screen.
package net.minecraft.client;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.client.settings.GameSettings;

public class Minecraft {
    /** Screens are laid out at 427x240: a 854x480 window at GUI scale 2. */
    public static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;
    private static Minecraft instance;

    public final File field_71412_D;
    public final FontRenderer field_71466_p = new FontRenderer();
    public final Font font = new Font();
    public final GameSettings field_71474_y = new GameSettings();
    /** Window size under its SRG and MCP names, kept equal. */
    public final int field_71443_c = 854, displayWidth = field_71443_c, field_71440_d = 480, displayHeight = field_71440_d;
    public GuiScreen field_71462_r;
    /** The open current-Minecraft screen. */
    public Screen screen;
    private final TextureManager textureManager = new TextureManager();
    private final SoundHandler soundHandler = new SoundHandler();
    private final LanguageManager languageManager = new LanguageManager();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    /** The input event being handled: mouse position, button (-1 for none), press or release, wheel; key and char. */
    public int eventX, eventY, eventButton = -1, eventWheel, eventKey;
    public boolean eventDown, shiftDown;
    public char eventChar;

    public Minecraft(File gameDir) {
        this.field_71412_D = gameDir;
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    public static Minecraft getMinecraft() {
        return func_71410_x();
    }

    public static Minecraft getInstance() {
        // Builds a game on the working folder when none exists; the game's getInstance only
        // returns the one it runs.
        if (instance == null) new Minecraft(new File("."));
        return instance;
    }

    /** Closes the open screen and opens the given one (null: the main menu), sized to the GUI. */
    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null) field_71462_r.func_146281_b();
        // Null stays null here; the game opens its main menu in its place when no world is loaded.
        field_71462_r = screen;
        if (screen != null) screen.func_146280_a(this, GUI_WIDTH, GUI_HEIGHT);
    }

    public void displayGuiScreen(GuiScreen screen) {
        func_147108_a(screen);
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(GUI_WIDTH, GUI_HEIGHT);
    }

    /** Gives the mouse back to the game; with no world loaded there is nothing to grab. */
    public void func_71381_h() {
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public SoundHandler func_147118_V() {
        return soundHandler;
    }

    public SoundHandler getSoundHandler() {
        return func_147118_V();
    }

    public LanguageManager getLanguageManager() {
        return languageManager;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Runs the queued tasks, as the client thread does each frame. */
    public void runAllTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    public static long func_71386_F() {
        return System.nanoTime() / 1_000_000L;
    }
}
