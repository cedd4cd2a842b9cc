/*
 * Binds the shared link command to the plugin's Twitter toggle and message.
 */
package me.quateza.SimpleMessages.Commands;

public class TwitterCmd extends LinkCommand {
    public TwitterCmd() { super(p -> p.getTwitterEnabled(), p -> p.getTwitterMessage()); }
}
