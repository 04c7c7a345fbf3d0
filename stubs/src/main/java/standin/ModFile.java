// Stand-in launchers' view of a mod's folder or jar (not a host class): its files, the class loader of its classes,
// and the loaders' ways of finding the mod in it (annotation scan, metadata file).
package standin;

import java.lang.annotation.Annotation;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class ModFile {
    public final Path root;
    public final ClassLoader loader;

    /** The mod's own classes come from its file first, the rest from the launcher's class path. */
    public ModFile(Path file) throws Exception {
        this(file, null);
    }

    /** With a given class loader for the mod (e.g. a launcher's that applies mixins), or null for the plain one. */
    public ModFile(Path file, ClassLoader loader) throws Exception {
        root = Files.isDirectory(file) ? file : FileSystems.newFileSystem(file).getPath("/");
        this.loader = loader != null ? loader : new URLClassLoader(new URL[]{file.toUri().toURL()}, ModFile.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> type = findLoadedClass(name);
                    if (type == null && Files.exists(root.resolve(name.replace('.', '/') + ".class"))) {
                        type = findClass(name);
                    }
                    return type != null ? type : super.loadClass(name, resolve);
                }
            }
        };
    }

    /** The mod's classes that bear the annotation; only class files naming it are loaded. */
    public List<Class<?>> scan(Class<? extends Annotation> annotation) throws Exception {
        String descriptor = "L" + annotation.getName().replace('.', '/') + ";";
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                if (!new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains(descriptor)) {
                    continue;
                }
                String name = root.relativize(file).toString().replaceAll("\\.class$", "").replace('/', '.');
                // Loads each matching class without initializing it; Forge reads annotations with
                // ASM instead.
                Class<?> type = Class.forName(name, false, loader);
                if (type.isAnnotationPresent(annotation)) {
                    found.add(type);
                }
            }
        }
        return found;
    }

    /** As Forge and NeoForge do: creates, for each modId of the metadata file, the class whose @Mod names it. */
    public <A extends Annotation> List<Object> createMods(String metadata, Class<A> mod, Function<A, String> id)
            throws Exception {
        List<Class<?>> classes = scan(mod);
        List<Object> mods = new ArrayList<>();
        Matcher modId = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]*)\"").matcher(Files.readString(root.resolve(metadata)));
        while (modId.find()) {
            String wanted = modId.group(1);
            Class<?> type = classes.stream().filter(c -> wanted.equals(id.apply(c.getAnnotation(mod)))).findFirst()
                    .orElseThrow(() -> new IllegalStateException("No @Mod class for mod id " + wanted + " in " + root));
            mods.add(create(type));
        }
        return mods;
    }

    public static Object create(Class<?> type) throws Exception {
        System.out.println("[standin] creating mod " + type.getName());
        return type.getDeclaredConstructor().newInstance();
    }
}
