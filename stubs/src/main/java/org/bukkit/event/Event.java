// Bukkit stand-in.
package org.bukkit.event;

import org.bukkit.entity.Player;

/**
 * Unlike Bukkit's Event, this has public player and message fields and no getHandlers.
 */
public abstract class Event {
  public Player player;
  public String message;

  public Player getPlayer() { return player; }
}
