// Stand-in for Forge 1.16's ExtensionPoint: the display test as a (version, remote version test) pair.
package net.minecraftforge.fml;

import java.util.function.BiPredicate;
import java.util.function.Supplier;

import org.apache.commons.lang3.tuple.Pair;

public final class ExtensionPoint<T> {
    public static final ExtensionPoint<Pair<Supplier<String>, BiPredicate<String, Boolean>>> DISPLAYTEST = new ExtensionPoint<>();
}
