/*
 * Binds the shared link command to the plugin's website toggle and message.
 */
package me.quateza.SimpleMessages.Commands;

public class WebsiteCmd extends LinkCommand {
    public WebsiteCmd() { super(p -> p.getWebsiteEnabled(), p -> p.getWebsiteMessage()); }
}
