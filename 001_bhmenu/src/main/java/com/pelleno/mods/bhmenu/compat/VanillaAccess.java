/*
 * Wraps reflective access to private game members behind typed static helpers. Each helper
 * resolves a Field or Method through findField or findMethod, then reads, writes or calls it
 * through get, set, invoke or invokeUnchecked. Members are grouped in private holder classes whose
 * static initializers run on the first call that touches them, so a missing name breaks only that
 * group. copyServerData and disableSecurityWarning look up their method on every call, while
 * playPressSound caches its method in a static field next to a failure flag.
 */
package com.pelleno.mods.bhmenu.compat;

import com.pelleno.mods.bhmenu.ModRef;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiConfirmOpenLink;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.network.OldServerPinger;

/**
 * Single home for reflective reads/writes of private/protected vanilla members. Each member is
 * looked up by a list of candidate names (SRG and MCP); if none exists, the first use fails with
 * a message naming the full candidate list.
 */
public final class VanillaAccess {

    private VanillaAccess() {}

    // --- GuiMultiplayer ---

    private static final class Multiplayer {
        /**
         * Resolved when Multiplayer is first initialized. If neither name exists, the
         * IllegalStateException surfaces as ExceptionInInitializerError, and later uses of the
         * class get NoClassDefFoundError.
         */
        static final Field SELECTED_SERVER = findField(GuiMultiplayer.class,
            "field_146811_z", "selectedServer");
        static final Field ADDING_SERVER = findField(GuiMultiplayer.class,
            "field_146806_v", "addingServer");
    }

    /** Sets the screen's selected server and flags the screen as adding that server. */
    public static void prepareAddServer(GuiMultiplayer screen, ServerData server) {
        set(Multiplayer.SELECTED_SERVER, screen, server);
        set(Multiplayer.ADDING_SERVER, screen, true);
    }

    // --- OldServerPinger ---

    private static final class Pinger {
        /**
         * Parameter types must match the declaration exactly, since getDeclaredMethod does no
         * subtype matching.
         */
        static final Method PING = findMethod(OldServerPinger.class, new Class<?>[] { ServerData.class },
            "func_147224_a", "ping");
        static final Method PING_PENDING = findMethod(OldServerPinger.class, new Class<?>[0],
            "func_147223_a", "pingPendingNetworks");
        static final Method CLEAR_PENDING = findMethod(OldServerPinger.class, new Class<?>[0],
            "func_147226_b", "clearPendingNetworks");
    }

    /**
     * Unlike the other pinger wrappers, this one passes the ping method's own exceptions to the
     * caller unwrapped, as a checked Exception.
     */
    public static void ping(OldServerPinger pinger, ServerData server) throws Exception {
        invoke(Pinger.PING, pinger, server);
    }

    /**
     * Exceptions thrown inside the called method come back unchecked: runtime exceptions as they
     * are, checked ones wrapped in RuntimeException.
     */
    public static void pingPendingNetworks(OldServerPinger pinger) {
        invokeUnchecked(Pinger.PING_PENDING, pinger);
    }

    public static void clearPendingNetworks(OldServerPinger pinger) {
        invokeUnchecked(Pinger.CLEAR_PENDING, pinger);
    }

    // --- ServerData ---

    private static final class Server {
        /**
         * All five members share one holder, so a single missing name makes every ServerData
         * helper fail, not just its own.
         */
        static final Field PINGED = findField(ServerData.class, "field_78841_f", "pinged");
        static final Field VERSION = findField(ServerData.class, "field_82821_f", "version");
        static final Field PLAYER_LIST = findField(ServerData.class, "field_147412_i", "playerList");
        static final Method GET_ICON = findMethod(ServerData.class, new Class<?>[0],
            "func_147409_e", "getBase64EncodedIconData");
        static final Method SET_ICON = findMethod(ServerData.class, new Class<?>[] { String.class },
            "func_147407_a", "setBase64EncodedIconData");
    }

    public static boolean isPinged(ServerData server) {
        // Field.get returns the primitive boxed as Boolean, and the cast and return unbox it.
        return (Boolean) get(Server.PINGED, server);
    }

    /**
     * The boolean is autoboxed here, and Field.set unwraps it back into the primitive field.
     */
    public static void setPinged(ServerData server, boolean pinged) {
        set(Server.PINGED, server, pinged);
    }

    public static int getProtocolVersion(ServerData server) {
        return (Integer) get(Server.VERSION, server);
    }

    public static String getPlayerList(ServerData server) {
        return (String) get(Server.PLAYER_LIST, server);
    }

    public static String getIconData(ServerData server) {
        return (String) invokeUnchecked(Server.GET_ICON, server);
    }

    public static void setIconData(ServerData server, String base64) {
        invokeUnchecked(Server.SET_ICON, server, base64);
    }

    /** Copies source into target; any error is ignored. */
	public static void copyServerData(ServerData target, ServerData source) {
        // The method is looked up on every call. Any failure is swallowed, whether the method is
        // missing or the copy itself throws, so target may be left unchanged without notice.
        try {
			Method method = VanillaAccess.findMethod(ServerData.class, new Class<?>[] { ServerData.class }, "func_152583_a", "copyFrom");
			method.invoke(target, source);
		} catch (Throwable e) {}
	}

    // --- GuiButton ---

    private static Method playPressSound;
    /**
     * Set once a lookup or call has failed and never reset, so the sound stays off while the class
     * stays loaded.
     */
    private static boolean playPressSoundFailed;

    /** Plays the button click sound with the game's sound handler; disabled after the first failure. */
    public static void playPressSound(GuiButton button) {
        if (playPressSoundFailed) return;
        try {
            // Resolved lazily on first use and reused afterwards. If findMethod throws, the field
            // stays null and the flag stops any retry.
            if (playPressSound == null) {
                playPressSound = findMethod(GuiButton.class, new Class<?>[] { SoundHandler.class },
                    "func_146113_a", "playPressSound");
            }
            // The sound handler from Minecraft.getMinecraft() fills the single SoundHandler
            // parameter that the lookup above asked for.
            playPressSound.invoke(button, Minecraft.getMinecraft().getSoundHandler());
        } catch (Throwable t) {
            playPressSoundFailed = true;
            ModRef.LOGGER.warn("Could not play button press sound; further attempts disabled", t);
        }
    }

    // --- GuiConfirmOpenLink ---

    /** Suppresses the external-link security warning; errors are ignored. */
    public static void disableSecurityWarning(GuiConfirmOpenLink screen) {
        try {
            // The lookup runs on every call. A missing method and an exception from the call are
            // both dropped, which leaves the warning in place.
            findMethod(GuiConfirmOpenLink.class, new Class<?>[0],
                "func_146358_g", "disableSecurityWarning").invoke(screen);
        } catch (Throwable ignored) {
        }
    }

    // --- Reflection core, trying each candidate name ---

    static Field findField(Class<?> owner, String... names) {
        // Candidates are tried in order and the first existing name wins. Only fields declared
        // directly on owner are searched, not inherited ones.
        for (String name : names) {
            try {
                Field field = owner.getDeclaredField(name);
                // This lets later get and set calls reach private members without
                // IllegalAccessException.
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // Try next candidate name.
            }
        }
        throw new IllegalStateException("None of the fields " + Arrays.toString(names) + " exist in " + owner.getName());
    }

    static Method findMethod(Class<?> owner, Class<?>[] params, String... names) {
        // Walks from owner up through its superclasses, trying every candidate name on one class
        // before moving to its parent, so inherited methods are still found. The loop ends after
        // Object, whose superclass is null.
        for (Class<?> clazz = owner; clazz != null; clazz = clazz.getSuperclass()) {
            for (String name : names) {
                try {
                    Method method = clazz.getDeclaredMethod(name, params);
                    method.setAccessible(true);
                    return method;
                } catch (NoSuchMethodException ignored) {
                    // Try next candidate name.
                }
            }
        }
        throw new IllegalStateException("None of the methods " + Arrays.toString(names) + " exist in " + owner.getName());
    }

    private static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e); // accessibility already forced in findField
        }
    }

    private static void set(Field field, Object target, Object value) {
        try {
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Unwraps InvocationTargetException so callers see what the target method threw. Exceptions
     * and Errors are rethrown as they are, and any other Throwable is wrapped in RuntimeException.
     * IllegalAccessException and IllegalArgumentException raised by invoke itself pass through
     * unwrapped.
     */
    private static Object invoke(Method method, Object target, Object... args) throws Exception {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof Exception) {
                throw (Exception) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    /**
     * Turns invoke's checked exceptions into RuntimeException so that wrappers need no throws
     * clause. Errors pass through untouched.
     */
    private static Object invokeUnchecked(Method method, Object target, Object... args) {
        try {
            return invoke(method, target, args);
        } catch (RuntimeException e) {
            // Caught first so that unchecked exceptions are not wrapped a second time by the
            // clause below.
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
