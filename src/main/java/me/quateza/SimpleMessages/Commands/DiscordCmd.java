/*
 * Binds the shared link command to the plugin's Discord toggle and message.
 */
package me.quateza.SimpleMessages.Commands;

public class DiscordCmd extends LinkCommand {
    public DiscordCmd() { super(p -> p.getDiscordEnabled(), p -> p.getDiscordMessage()); }
}
