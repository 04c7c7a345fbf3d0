// Stand-in for current Minecraft's Minecraft: the open screen in a 427x240 gui-scaled window, the font, textures, language and the client thread's task queue.
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.language.LanguageManager;

public class Minecraft {
    private static Minecraft instance;
    public final Font font = new Font();
    public Screen screen;
    private final TextureManager textureManager = new TextureManager();
    private final LanguageManager languageManager = new LanguageManager();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static Minecraft getInstance() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(427, 240);
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Runs the queued tasks, as the client thread does each frame. */
    public void runAllTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public LanguageManager getLanguageManager() {
        return languageManager;
    }
}
