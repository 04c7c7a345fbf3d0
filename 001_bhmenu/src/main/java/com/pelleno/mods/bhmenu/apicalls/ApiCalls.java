package com.pelleno.mods.bhmenu.apicalls;

import com.google.gson.Gson;

/**
 * Shared JSON reader for the web API responses.
 */
public class ApiCalls {

    /**
     * Gson instances are thread-safe, so this one can be reused from any thread.
     */
    public static final Gson GSON = new Gson();
}
