// Stand-in for Forge's @Mod annotation (1.12.2 and 1.13+ forms in one): marks the class the loader creates.
package net.minecraftforge.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.minecraftforge.api.distmarker.Dist;

/**
 * Both id forms default to empty here; in Forge the id element has no default.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    /** The mod id in the 1.13+ form {@code @Mod("id")}. */
    String value() default "";

    /** The mod id in the 1.12.2 form. */
    String modid() default "";

    String name() default "";

    String version() default "";

    boolean clientSideOnly() default false;

    boolean serverSideOnly() default false;

    String acceptableRemoteVersions() default "";

    String guiFactory() default "";

    /** A 1.12.2 lifecycle handler: called with the FML event its one parameter names. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface EventHandler {
    }

    /** A class whose static subscriber methods the loader registers on the game's event bus. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface EventBusSubscriber {
        Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};

        String modid() default "";

        Bus bus() default Bus.FORGE;

        enum Bus {
            FORGE, MOD
        }
    }
}
