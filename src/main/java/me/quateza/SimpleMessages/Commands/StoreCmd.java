/*
 * Binds the shared link command to the plugin's store toggle and message.
 */
package me.quateza.SimpleMessages.Commands;

public class StoreCmd extends LinkCommand {
    public StoreCmd() { super(p -> p.getStoreEnabled(), p -> p.getStoreMessage()); }
}
