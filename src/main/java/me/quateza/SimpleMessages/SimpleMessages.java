/*
 * Reads message texts, on/off flags and header and footer texts from the plugin config into
 * fields, and exposes them through getters for the event and command classes it registers.
 * onEnable registers EventsClass and this instance as listeners, fills the fields through
 * loadConfig, writes the default config, optionally compares the running version with the one
 * UpdateChecker reports, and finally binds each command name to its executor. The same version
 * comparison runs again when a player holding sm.update joins. The fields keep the values from the
 * last loadConfig call until it is called again.
 */
package me.quateza.SimpleMessages;

import me.quateza.SimpleMessages.Commands.ApplyCmd;
import me.quateza.SimpleMessages.Commands.DiscordCmd;
import me.quateza.SimpleMessages.Commands.MainCommand;
import me.quateza.SimpleMessages.Commands.StoreCmd;
import me.quateza.SimpleMessages.Commands.TeamspeakCmd;
import me.quateza.SimpleMessages.Commands.TwitchCmd;
import me.quateza.SimpleMessages.Commands.TwitterCmd;
import me.quateza.SimpleMessages.Commands.WebsiteCmd;
import me.quateza.SimpleMessages.Commands.YouTubeCmd;
import me.quateza.SimpleMessages.Events.EventsClass;
import me.quateza.SimpleMessages.TabCompleter.MainCommandTab;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Serves both as the plugin entry point and as a listener, which is why onEnable registers this
 * instance with the plugin manager alongside EventsClass.
 */
public class SimpleMessages extends JavaPlugin implements Listener {

    //Messages
    private String deathmessage;
    private String joinmessage;
    private String firstjoinmessage;
    private String leavemessage;

    //Booleans
    private Boolean deathonlyplayer;
    /**
     * These boxed Booleans stay null until loadConfig runs; after that each holds the autoboxed
     * result of getBoolean, so none of them is null.
     */
    private Boolean deathmessageenabled;
    private Boolean firstjoinenabled;
    private Boolean joinenabled;
    private Boolean leaveenabled;

    //Website Options
    private Boolean websiteenabled;
    private String websitemessage;

    //Store Options
    private Boolean storeenabled;
    private String storemessage;

    //Discord Options
    private Boolean discordenabled;
    private String discordmessage;

    //Apply Options
    private Boolean applyenabled;
    private String applymessage;

    //TeamSpeak Options
    private Boolean teamspeakenabled;
    private String teamspeakmessage;

    //Twitter Options
    private Boolean twitterenabled;
    private String twittermessage;

    //Twitch Options
    private Boolean twitchenabled;
    private String twitchmessage;

    //YouTube Options
    private Boolean youtubeenabled;
    private String youtubemessage;


    //Footer & Header Messages
    private String helpfooter;
    private String helpheader;
    private String mainfooter;
    private String mainheader;

    @Override
    public void onEnable() {
        // The version comes from the plugin description, the same value that is later compared
        // against the update checker's result.
        getLogger().info(ChatColor.AQUA + "SimpleMessages " + ChatColor.YELLOW + "v" + getDescription().getVersion() + ChatColor.GREEN + " has been Enabled");
        //Registers the Events Class
        this.getServer().getPluginManager().registerEvents(new EventsClass(), this);
        //Registers the update notification on join
        this.getServer().getPluginManager().registerEvents(this, this);
        //Loads the config file contents
        loadConfig();
        //Saves the default config.yml
        saveDefaultConfig();
        // The UpdateChecker flag is read straight from the config on each check rather than cached
        // in a field, so here and in updateMessage it reflects the config's current value.
        if(getConfig().getBoolean("UpdateChecker")) {
            // The version string reaches the lambda through getVersion's callback, and the warning
            // lines are built inside it, so they are printed only once a version has been
            // delivered.
            new UpdateChecker(this, 83376).getVersion(version -> {
                // Only inequality is tested, ignoring case: running 1.2 against a reported 1.3
                // logs the notice, running 1.3 against a reported 1.2 does too, and 1.2 against
                // 1.2 stays silent.
                if(!this.getDescription().getVersion().equalsIgnoreCase(version)) {
                    getLogger().warning(ChatColor.YELLOW + "A new version of " + ChatColor.AQUA + ChatColor.BOLD + "SimpleMessages " + ChatColor.GRAY + "(" + ChatColor.WHITE + version + ChatColor.GRAY + ")" + ChatColor.YELLOW + " is available.");
                    getLogger().warning(ChatColor.YELLOW + "Download the new version at " + ChatColor.GRAY + "https://www.spigotmc.org/resources/simplemessages-customise-loads-of-messages.83376/history");
                }
            });
        }
        //Loads the normal Commands
        loadCommands();
    }

    @Override
    public void onDisable() {
        getLogger().info(ChatColor.AQUA + "SimpleMessages " + ChatColor.YELLOW + "v" + getDescription().getVersion() + ChatColor.RED + " has been Disabled");
    }

    /**
     * Runs for every PlayerJoinEvent because onEnable registers this instance as a listener; it
     * notifies only joining players who hold sm.update, and only while UpdateChecker is true in
     * the config.
     */
    @EventHandler
    public void updateMessage(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        if(getConfig().getBoolean("UpdateChecker")) {
            if(p.hasPermission("sm.update")) {
                // A new UpdateChecker is built for each qualifying join, so every join by a
                // permitted player makes its own getVersion call; the captured player p receives
                // the messages when the callback fires.
                new UpdateChecker(this, 83376).getVersion(version -> {
                    if(!this.getDescription().getVersion().equalsIgnoreCase(version)) {
                        p.sendMessage(ChatColor.YELLOW + "A new version of " + ChatColor.AQUA + ChatColor.BOLD + "SimpleMessages " + ChatColor.GRAY + "(" + ChatColor.WHITE + version + ChatColor.GRAY + ")" + ChatColor.YELLOW + " is available.");
                        p.sendMessage(ChatColor.YELLOW + "Download the new version at " + ChatColor.GRAY + "https://www.spigotmc.org/resources/simplemessages-customise-loads-of-messages.83376/history");
                    }
                });
            }
        }
    }

    //Returns the Messages used in the Plugin
    public String getDeathMessage() { return deathmessage; }
    /**
     * Message and header getters return whatever getString produced during loadConfig, so a caller
     * may get null when the config has no value at that path.
     */
    public String getJoinMessage() { return joinmessage; }
    public String getFirstJoinMessage() { return firstjoinmessage; }
    public String getLeaveMessage() { return leavemessage; }

    //Returns the options used in the Plugin
    public Boolean getOnlyPlayer() { return deathonlyplayer; }
    /**
     * Every getter returns its field as last set by loadConfig, so anything that calls them before
     * onEnable has run loadConfig sees null.
     */
    public Boolean getDeathMessageEnabled() { return deathmessageenabled; }
    public Boolean getFirstJoinEnabled() { return firstjoinenabled; }
    public Boolean getJoinEnabled() { return joinenabled; }
    public Boolean getLeaveEnabled() { return leaveenabled; }
    public Boolean getWebsiteEnabled() { return websiteenabled; }
    public String getWebsiteMessage() { return websitemessage; }
    public Boolean getStoreEnabled() { return storeenabled; }
    public String getStoreMessage() { return storemessage; }
    public Boolean getDiscordEnabled() { return discordenabled; }
    public String getDiscordMessage() { return discordmessage; }
    public Boolean getApplyEnabled() { return applyenabled; }
    public String getApplyMessage() { return applymessage; }
    public Boolean getTeamspeakEnabled() { return teamspeakenabled; }
    public String getTeamspeakMessage() { return teamspeakmessage; }
    public Boolean getTwitterEnabled() { return twitterenabled; }
    public String getTwitterMessage() { return twittermessage; }
    public Boolean getTwitchEnabled() { return twitchenabled; }
    public String getTwitchMessage() { return twitchmessage; }
    public Boolean getYouTubeEnabled() { return youtubeenabled; }
    public String getYouTubeMessage() { return youtubemessage; }

    //Returns the Header & Footer Messages
    public String getHelpHeader() { return helpheader; }
    public String getHelpFooter() { return helpfooter; }
    public String getMainHeader() { return mainheader; }
    public String getMainFooter() { return mainfooter; }


    //Loads the Config Settings
    public void loadConfig() {
        // Each field is read from a dotted YAML path. For example, DeathMessage.Message reads the
        // Message key nested under the DeathMessage section. Calling this method again overwrites
        // every field with the config's current values.
        deathmessage = getConfig().getString("DeathMessage.Message");
        joinmessage = getConfig().getString("JoinMessage.Message");
        firstjoinmessage = getConfig().getString("FirstJoinMessage.Message");
        leavemessage = getConfig().getString("LeaveMessage.Message");
        // getBoolean returns false when neither the file nor its defaults contain the path, so a
        // missing Enabled or OnlyPlayer key leaves that feature off instead of failing.
        deathonlyplayer = getConfig().getBoolean("DeathMessage.OnlyPlayer");
        deathmessageenabled = getConfig().getBoolean("DeathMessage.Enabled");
        firstjoinenabled = getConfig().getBoolean("FirstJoinMessage.Enabled");
        joinenabled = getConfig().getBoolean("JoinMessage.Enabled");
        leaveenabled = getConfig().getBoolean("LeaveMessage.Enabled");
        websiteenabled = getConfig().getBoolean("Website.Enabled");
        websitemessage = getConfig().getString("Website.Message");
        storeenabled = getConfig().getBoolean("Store.Enabled");
        storemessage = getConfig().getString("Store.Message");
        discordenabled = getConfig().getBoolean("Discord.Enabled");
        discordmessage = getConfig().getString("Discord.Message");
        applyenabled = getConfig().getBoolean("Apply.Enabled");
        applymessage = getConfig().getString("Apply.Message");
        teamspeakenabled = getConfig().getBoolean("TeamSpeak.Enabled");
        teamspeakmessage = getConfig().getString("TeamSpeak.Message");
        twitterenabled = getConfig().getBoolean("Twitter.Enabled");
        twittermessage = getConfig().getString("Twitter.Message");
        twitchenabled = getConfig().getBoolean("Twitch.Enabled");
        twitchmessage = getConfig().getString("Twitch.Message");
        youtubeenabled = getConfig().getBoolean("YouTube.Enabled");
        youtubemessage = getConfig().getString("YouTube.Message");
        helpheader = getConfig().getString("Help.Header");
        helpfooter = getConfig().getString("Help.Footer");
        mainheader = getConfig().getString("Main.Header");
        mainfooter = getConfig().getString("Main.Footer");
    }

    //Loads the normal commands - ensures that the plugin knows what to do when a command is called.
    public void loadCommands() {
        // getCommand returns null for a name that plugin.yml does not declare, so every name here
        // must be declared there; otherwise setExecutor throws a NullPointerException and the
        // bindings after it never run. Only sm also gets a tab completer, MainCommandTab; the
        // other commands get executors only.
        getCommand("sm").setExecutor(new MainCommand());
        getCommand("sm").setTabCompleter(new MainCommandTab());
        getCommand("website").setExecutor(new WebsiteCmd());
        getCommand("store").setExecutor(new StoreCmd());
        getCommand("discord").setExecutor(new DiscordCmd());
        getCommand("apply").setExecutor(new ApplyCmd());
        getCommand("teamspeak").setExecutor(new TeamspeakCmd());
        getCommand("twitter").setExecutor(new TwitterCmd());
        getCommand("twitch").setExecutor(new TwitchCmd());
        getCommand("youtube").setExecutor(new YouTubeCmd());
    }

}
