// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
  public static JavaPlugin loaded;
  public Server server;
  public File configFile;
  public Config description;
  private final Map<String, Command> commands = new HashMap<>();
  private Config config;

  /**
   * Casts the one stored instance, giving null if none is loaded, unlike Bukkit, which throws when
   * the class is not a loaded plugin.
   */
  public static <T extends JavaPlugin> T getPlugin(Class<T> type) { return type.cast(loaded); }
  public abstract void onEnable();
  public abstract void onDisable();
  /**
   * Returns a plain logger named after the plugin, without the name prefix that Bukkit's plugin
   * logger adds to each line.
   */
  public Logger getLogger() { return Logger.getLogger(description.getString("name")); }
  public Config getDescription() { return description; }
  public Server getServer() { return server; }
  public void reloadConfig() { config = new Config(configFile, "/config.yml"); }

  public Config getConfig() {
    if (config == null) reloadConfig();
    return config;
  }

  public void saveDefaultConfig() {
    configFile.getParentFile().mkdirs();
    try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
      if (!configFile.exists()) Files.copy(in, configFile.toPath());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public Command getCommand(String name) {
    return description.get("commands." + name) == null ? null : commands.computeIfAbsent(name, key -> new Command());
  }

  public static class Config {
    private final List<Object> sources = new ArrayList<>();

    public Config(File file, String resource) {
      try (InputStream own = file != null && file.exists() ? new FileInputStream(file) : null; InputStream jar = getClass().getResourceAsStream(resource)) {
        for (InputStream in : Arrays.asList(own, jar)) if (in != null) sources.add(new Yaml().load(in));
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }

    public Object get(String path) {
      for (Object value : sources) {
        for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        if (value != null) return value;
      }
      return null;
    }

    public String getString(String path) { return Objects.toString(get(path), null); }
    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
    public String getVersion() { return getString("version"); }
  }
}
