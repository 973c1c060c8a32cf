/*
 * Stand-in for the Paper server: a command that a plugin.yml declares, run by the executor that the
 * plug-in sets on it.
 */
package org.bukkit.command;

public class PluginCommand extends Command {

    private CommandExecutor executor;
    private TabCompleter tabCompleter;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public void setTabCompleter(TabCompleter completer) { this.tabCompleter = completer; }

    /** Hands the typed command to the executor; false when none is set or it reports misuse. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor != null && executor.onCommand(sender, this, label, args);
    }
}
