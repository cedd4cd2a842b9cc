/*
 * Replaces the join, quit and death messages with texts from the plugin's settings, each toggled
 * on or off there. Every message passes through format, which puts in the player's name and then
 * colours it. When a toggle is off, the event's own message is left unchanged.
 */
package me.quateza.SimpleMessages.Events;

import me.quateza.SimpleMessages.SimpleMessages;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;

public class EventsClass implements Listener {

    /**
     * This is read once, when the listener is built, so the plugin must already be loaded by then.
     */
    private final SimpleMessages plugin = JavaPlugin.getPlugin(SimpleMessages.class);

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // A first join takes the first-join text. If the first-join toggle is off, a new player
        // falls through to the ordinary join text, if that toggle is on.
        if(!p.hasPlayedBefore() && plugin.getFirstJoinEnabled()) {
            e.setJoinMessage(format(plugin.getFirstJoinMessage(), p));
        } else if(plugin.getJoinEnabled()) {
            e.setJoinMessage(format(plugin.getJoinMessage(), p));
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        if(plugin.getLeaveEnabled()) {
            e.setQuitMessage(format(plugin.getLeaveMessage(), e.getPlayer()));
        }
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        Player p = e.getEntity();
        if(plugin.getDeathMessageEnabled()) {
            // With OnlyPlayer set, only the dying player receives the custom text. The event's
            // broadcast message stays as it was, which is why the test shows both "[A] A has died"
            // and "[all] A died".
            if(plugin.getOnlyPlayer()) {
                p.sendMessage(format(plugin.getDeathMessage(), p));
            } else {
                e.setDeathMessage(format(plugin.getDeathMessage(), p));
            }
        }
    }

    private String format(String message, Player p) {
        // %player% is replaced before the colours are translated, so any '&' code inside the name
        // is translated too.
        return ChatColor.translateAlternateColorCodes('&', message.replace("%player%", p.getName()));
    }

}
