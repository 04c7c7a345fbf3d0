// Stand-in launcher helper: loads the game (stand-in) classes and the mods' classes itself, passing their bytes
// through the mixin transformer, so that mixins apply before any game class is defined.
package standin.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class GameClassLoader extends URLClassLoader {
    /** Game and loader packages; the coremod API (cpw.mods.fml.relauncher, GTNH) stays with the launcher. */
    private static final String[] GAME = {"net.minecraft.", "net.minecraftforge.", "cpw.mods.fml.client.", "standin.client.", "standin.fml."};
    public final List<String> defined = new CopyOnWriteArrayList<>();
    IMixinTransformer transformer;

    /** Reads classes from the mods, and game classes from the parent's class path. */
    public GameClassLoader(URL[] mods, ClassLoader parent) {
        super(mods, parent);
    }

    private boolean isGameOrMod(String name) {
        if (name.equals("standin.client.Main")) return false;
        for (String prefix : GAME) if (name.startsWith(prefix)) return true;
        return findResource(name.replace('.', '/') + ".class") != null;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // Game and mod classes skip parent-first delegation, unlike URLClassLoader, so the mixin
        // transformer sees their bytes.
        if (!isGameOrMod(name)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                byte[] bytes = classBytes(name);
                if (bytes == null) throw new ClassNotFoundException(name);
                if (transformer != null) bytes = transformer.transformClassBytes(name, name, bytes);
                loaded = defineClass(name, bytes, 0, bytes.length);
                defined.add(name);
            }
            if (resolve) resolveClass(loaded);
            return loaded;
        }
    }

    public byte[] classBytes(String name) {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
