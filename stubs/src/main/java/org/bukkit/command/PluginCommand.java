// Stand-in for Paper's PluginCommand: a plugin.yml command and the executor it runs.
package org.bukkit.command;

public class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String name) { super(name); }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public void execute(CommandSender sender, String label, String[] args) {
        if (executor != null) executor.onCommand(sender, this, label, args);
    }
}
