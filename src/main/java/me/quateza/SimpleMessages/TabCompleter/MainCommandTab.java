/*
 * Suggests "help" or "reload" for the first argument of /sm. It offers each option that starts
 * with the typed text, ignoring case, and offers nothing for later arguments.
 */
package me.quateza.SimpleMessages.TabCompleter;

import java.util.*;

import org.bukkit.command.*;

public class MainCommandTab implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> completions = new ArrayList<>();
        for(String option : new String[] {"help", "reload"}) {
            // For example, "RE" becomes "re" and matches only reload. Two arguments, as in "help
            // h", give an empty list.
            if(args.length == 1 && option.startsWith(args[0].toLowerCase())) {
                completions.add(option);
            }
        }
        return completions;
    }

}
