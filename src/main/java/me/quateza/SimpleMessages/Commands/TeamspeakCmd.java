/*
 * Binds the shared link command to the plugin's TeamSpeak toggle and message.
 */
package me.quateza.SimpleMessages.Commands;

public class TeamspeakCmd extends LinkCommand {
    public TeamspeakCmd() { super(p -> p.getTeamspeakEnabled(), p -> p.getTeamspeakMessage()); }
}
