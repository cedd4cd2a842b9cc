/*
 * Binds the shared link command to the plugin's apply toggle and message.
 */
package me.quateza.SimpleMessages.Commands;

public class ApplyCmd extends LinkCommand {
    public ApplyCmd() { super(p -> p.getApplyEnabled(), p -> p.getApplyMessage()); }
}
