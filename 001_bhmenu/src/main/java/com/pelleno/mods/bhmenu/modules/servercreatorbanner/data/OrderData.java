/*
 * Mutable order choices that default to 10 players and premium. getJarId picks the premium or
 * budget jar id of the selected jar.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.data;

import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.JarGroupData;

public class OrderData {

    public int playerCount = 10;
    public JarGroupData.JarData jar;
    public boolean isPremium = true;
    public int packageId;

    public String getJarId() {
        // jar must be assigned before this call, or it throws NullPointerException.
        return isPremium ? jar.premiumJarId : jar.budgetJarId;
    }
}
