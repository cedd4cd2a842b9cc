/*
 * Binds the shared link command to the plugin's Twitch toggle and message.
 */
package me.quateza.SimpleMessages.Commands;

public class TwitchCmd extends LinkCommand {
    public TwitchCmd() { super(p -> p.getTwitchEnabled(), p -> p.getTwitchMessage()); }
}
