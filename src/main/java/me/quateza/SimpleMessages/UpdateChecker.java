/*
 * Fetches the latest published version string for one resource id and hands it to a callback. The
 * request runs as an asynchronous scheduler task, so the callback runs off the main thread. A
 * failed request is only logged, and the callback is then not called.
 */
package me.quateza.SimpleMessages;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.plugin.java.JavaPlugin;

public class UpdateChecker {

    private final JavaPlugin plugin;
    private final int resourceId;

    public UpdateChecker(JavaPlugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    public void getVersion(Consumer<String> consumer) {
        plugin.getServer().getScheduler().runTaskAsynchronously(plugin, () -> {
            // The SimpleMessages.updateUrl system property replaces the base URL; the tests use it
            // to read a local file. The resource id is appended to whichever base is used.
            try(Scanner scanner = new Scanner(new URL(System.getProperty("SimpleMessages.updateUrl", "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId).openStream())) {
                // Only the first whitespace-separated token is passed on, so a body of " 9.9\n"
                // yields "9.9". An empty body calls nothing.
                if(scanner.hasNext()) {
                    consumer.accept(scanner.next());
                }
            } catch(IOException e) {
                plugin.getLogger().info("Cannot look for updates: " + e);
            }
        });
    }

}
