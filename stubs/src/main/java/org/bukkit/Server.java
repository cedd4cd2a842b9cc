// Bukkit stand-in: the server, its players and the console host.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
  private final List<Listener> listeners = new ArrayList<>();
  private final Map<String, List<String>> joined = new HashMap<>();
  private final JavaPlugin plugin;

  public Server(File plugins) throws Exception {
    JavaPlugin.Config description = new JavaPlugin.Config(null, "/plugin.yml");
    plugin = JavaPlugin.loaded = (JavaPlugin) Class.forName(description.getString("main")).newInstance();
    plugin.server = this;
    plugin.description = description;
    plugin.configFile = new File(plugins, description.getString("name") + "/config.yml");
    plugin.onEnable();
  }

  public static void main(String[] args) throws Exception {
    Server server = new Server(new File("plugins"));
    for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
      try {
        server.console(in.nextLine());
      } catch (Exception e) {
        System.out.println(e);
      }
    }
    server.plugin.onDisable();
  }

  /**
   * Returns the server itself for both, unlike Bukkit, where these are separate plugin manager and
   * scheduler objects.
   */
  public Server getPluginManager() { return this; }
  public Server getScheduler() { return this; }
  /**
   * The plugin argument is ignored; the listener is only added to the list that call scans.
   */
  public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

  /**
   * Runs the task on another thread but waits for it to finish, unlike Bukkit, which returns at
   * once with a task handle.
   */
  public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) { CompletableFuture.runAsync(task).join(); }

  //join NAME [PERMISSION...] | quit NAME | death NAME | NAME /COMMAND [ARGS...] | tab NAME /COMMAND [ARGS...]
  public void console(String line) throws Exception {
    String[] words = line.trim().split("\\s+");
    int at = words[1].startsWith("/") ? 1 : 2;
    String name = words[at - 1];
    boolean played = joined.containsKey(name);
    if (words[0].equals("join")) joined.put(name, Arrays.asList(words).subList(2, words.length));
    Player player = new Player() {
      public String getName() { return name; }
      public boolean hasPlayedBefore() { return played; }
      public boolean hasPermission(String permission) { return joined.getOrDefault(name, new ArrayList<>()).contains(permission); }
      public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
    };
    if (words[0].equals("join")) call(new PlayerJoinEvent(), player, " joined the game");
    else if (words[0].equals("quit")) call(new PlayerQuitEvent(), player, " left the game");
    else if (words[0].equals("death")) call(new PlayerDeathEvent(), player, " died");
    else {
      String label = words[at].substring(1);
      String[] args = Arrays.copyOfRange(words, at + 1, words.length);
      Command command = plugin.getCommand(label);
      if (at == 2) System.out.println(command.completer.onTabComplete(player, command, label, args));
      else command.executor.onCommand(player, command, label, args);
    }
  }

  private void call(Event event, Player player, String message) throws Exception {
    event.player = player;
    event.message = player.getName() + message;
    for (Listener listener : listeners) for (Method method : listener.getClass().getMethods()) {
      if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
    }
    if (event.message != null) System.out.println("[all] " + event.message);
  }
}
