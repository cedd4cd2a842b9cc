/*
 * Binds the shared link command to the plugin's YouTube toggle and message.
 */
package me.quateza.SimpleMessages.Commands;

public class YouTubeCmd extends LinkCommand {
    public YouTubeCmd() { super(p -> p.getYouTubeEnabled(), p -> p.getYouTubeMessage()); }
}
