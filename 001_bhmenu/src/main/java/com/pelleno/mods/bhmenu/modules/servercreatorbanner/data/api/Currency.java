package com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api;

/**
 * Currencies of plan prices; a plan's price map is keyed by the currency's name.
 */
public enum Currency {
    /**
     * Renaming a constant changes the key used to look up plan prices.
     */
    USD
}
