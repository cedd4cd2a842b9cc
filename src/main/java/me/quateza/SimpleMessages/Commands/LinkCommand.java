/*
 * Handles every link command the same way: two getter functions, supplied by each subclass, pick
 * the on/off flag and the text to send from the plugin. Each call looks up the running plugin and
 * sends that text with '&' codes turned into colours. If the flag is off, it sends a fixed red
 * notice instead.
 */
package me.quateza.SimpleMessages.Commands;

import java.util.function.Function;

import me.quateza.SimpleMessages.SimpleMessages;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.*;
import org.bukkit.plugin.java.JavaPlugin;

public class LinkCommand implements CommandExecutor {

    private final Function<SimpleMessages, Boolean> enabled;
    private final Function<SimpleMessages, String> message;

    public LinkCommand(Function<SimpleMessages, Boolean> enabled, Function<SimpleMessages, String> message) {
        this.enabled = enabled;
        this.message = message;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The plugin is looked up on every call, so values read by the getters after /sm reload
        // reach these commands without re-registering them.
        SimpleMessages plugin = JavaPlugin.getPlugin(SimpleMessages.class);
        if(enabled.apply(plugin)) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message.apply(plugin)));
        } else {
            sender.sendMessage(ChatColor.RED + "This command is disabled.");
        }
        // Returning true on both branches, whatever the arguments, means the sender never sees a
        // usage message.
        return true;
    }

}
