/*
 * Runs the /sm command, which has three pages picked by the first argument. "reload" needs the
 * sm.reload permission; it re-reads config.yml and then runs the plugin's loadConfig. "help" lists
 * the commands between the configured help header and footer. Any other argument, or none, shows
 * the version line between the main header and footer. Every line passes through send, which turns
 * '&' colour codes into colours.
 */
package me.quateza.SimpleMessages.Commands;

import me.quateza.SimpleMessages.SimpleMessages;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.*;
import org.bukkit.plugin.java.JavaPlugin;

public class MainCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        SimpleMessages plugin = JavaPlugin.getPlugin(SimpleMessages.class);
        // The argument is lowercased, so "/sm RELOAD" counts as reload. A missing argument becomes
        // "", which falls through to the main page, as "/sm x" does.
        String page = args.length > 0 ? args[0].toLowerCase() : "";
        // The permission test comes before the reload branch, so a sender without sm.reload never
        // reaches reloadConfig.
        if(page.equals("reload") && !sender.hasPermission("sm.reload")) {
            sender.sendMessage(ChatColor.RED + "You do not have permission to do this.");
        } else if(page.equals("reload")) {
            // In the tests, a changed Website message shows up only after this pair of calls has
            // run.
            plugin.reloadConfig();
            plugin.loadConfig();
            sender.sendMessage(ChatColor.GREEN + "SimpleMessages has been reloaded.");
        } else if(page.equals("help")) {
            send(sender, plugin.getHelpHeader(), "&b/sm reload", "&b/website /store /discord /apply /teamspeak /twitter /twitch /youtube", plugin.getHelpFooter());
        } else {
            send(sender, plugin.getMainHeader(), "&bSimpleMessages &ev" + plugin.getDescription().getVersion() + " &7- /sm help", plugin.getMainFooter());
        }
        return true;
    }

    /**
     * Each header, body and footer line is coloured and sent on its own, in the order given.
     */
    private void send(CommandSender sender, String... lines) {
        for(String line : lines) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', line));
        }
    }

}
