/*
 * Unchecked exception whose message is kept in its own field and returned by getMessage.
 */
package com.pelleno.mods.bhmenu.modules.publicserverlist;

public class PublicServerLoadException extends RuntimeException {

    private final String msg;

    public PublicServerLoadException(String message) {
        super(message);
        msg = message;
    }

    @Override
    public String getMessage() {
        return msg;
    }
}
