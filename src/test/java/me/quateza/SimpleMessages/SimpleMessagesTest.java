/*
 * Runs the plugin end to end against the stub server and compares what it prints. Each test writes
 * a config.yml, starts a server through run, sends console lines, and compares the captured
 * output, with colours removed. Passing a null config reuses the server from the previous run call
 * in the same test, so those calls depend on order.
 */
package me.quateza.SimpleMessages;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import net.md_5.bungee.api.ChatColor;
import org.bukkit.Server;
import org.junit.Test;

public class SimpleMessagesTest {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final File config = new File("target/plugins/SimpleMessages/config.yml");
    private Server server;

    //Enables the plug-in with a given config.yml, then plays the console lines
    private String run(String yaml, String... lines) throws Exception {
        // A null config skips setup and keeps the current server with its joined players and
        // loaded config.
        if(yaml != null) {
            // Points the update checker at the local path target/version followed by the resource
            // id.
            System.setProperty("SimpleMessages.updateUrl", "file:target/version");
            // The stub server prints player and broadcast messages to standard output, so
            // capturing it captures them.
            System.setOut(new PrintStream(out, true));
            config.getParentFile().mkdirs();
            // An empty string writes an empty file, so every value comes from the config.yml
            // bundled in the jar.
            Files.write(config.toPath(), yaml.getBytes());
            server = new Server(new File("target/plugins"));
        }
        // Clearing here drops the startup output, leaving only what these console lines produce.
        out.reset();
        for(String line : lines) {
            server.console(line);
        }
        return ChatColor.stripColor(out.toString());
    }

    @Test
    public void enablingWritesTheDefaultConfig() throws Exception {
        config.delete();
        new Server(new File("target/plugins"));
        assertTrue(config.exists());
    }

    @Test
    public void joinQuitAndDeathMessages() throws Exception {
        // A's first join gives the first-join text; after A quits, the second join counts as
        // played before and gives the ordinary text.
        assertEquals("[all] Welcome A!\n[all] A left\n[all] A joined\n[all] A has died\n", run("", "join A", "quit A", "join A", "death A"));
        assertEquals("[A] A has died\n[all] A died\n", run("DeathMessage: {OnlyPlayer: true}", "death A"));
    }

    @Test
    public void linkCommands() throws Exception {
        assertEquals("[A] example.com\n[A] example.com/store\n[A] discord.gg/example\n[A] example.com/apply\n[A] ts.example.com\n"
                + "[A] twitter.com/example\n[A] twitch.tv/example\n[A] youtube.com/example\n",
                run("", "A /website", "A /store", "A /discord", "A /apply", "A /teamspeak", "A /twitter", "A /twitch", "A /youtube"));
        assertEquals("[A] This command is disabled.\n", run("Store: {Enabled: false}", "A /store"));
    }

    @Test
    public void mainCommandPagesAndReload() throws Exception {
        assertEquals("[A] --- SimpleMessages\n[A] SimpleMessages v1.0 - /sm help\n[A] ---\n", run("", "A /sm x"));
        assertTrue(run(null, "A /sm help").startsWith("[A] --- Help\n[A] /sm reload"));
        // The file changes without a reload, so the next line still shows example.com, and A lacks
        // sm.reload.
        Files.write(config.toPath(), "Website: {Message: new}".getBytes());
        assertEquals("[A] You do not have permission to do this.\n[A] example.com\n", run(null, "A /sm reload", "A /website"));
        // substring(17) cuts "[all] Welcome B!\n": 5 + 1 + 10 + 1 = 17 characters.
        assertEquals("[B] SimpleMessages has been reloaded.\n[B] new\n", run(null, "join B sm.reload", "B /sm reload", "B /website").substring(17));
    }

    @Test
    public void tabCompletion() throws Exception {
        assertEquals("[reload]\n[]\n", run("", "tab A /sm RE", "tab A /sm help h"));
    }

    @Test
    public void updateNoticeOnJoin() throws Exception {
        // The file name is the update URL set in run with the resource id appended.
        Files.write(new File("target/version83376").toPath(), " 9.9\n".getBytes());
        assertTrue(run("", "join A sm.update").contains("[A] A new version of SimpleMessages (9.9) is available."));
        // B lacks sm.update and so gets only the welcome, with no update notice.
        assertEquals("[all] Welcome B!\n", run(null, "join B"));
    }
}
