// Stand-in for GTNH's IEarlyMixinLoader: a coremod that names its mixin config and the mixins to add to it
// (relative to the config's package) before the game loads.
package com.gtnewhorizon.gtnhmixins;

import java.util.List;
import java.util.Set;

public interface IEarlyMixinLoader {
    String getMixinConfig();

    List<String> getMixins(Set<String> loadedCoreMods);
}
