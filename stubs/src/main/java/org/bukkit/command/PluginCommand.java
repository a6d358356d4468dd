// Stand-in for Bukkit's PluginCommand: a plugin.yml command, run by its executor while the plugin is enabled.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {
	private final String usage;
	private final Plugin owner;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage, Plugin owner) {
		super(name);
		this.usage = usage;
		this.owner = owner;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		// Bukkit throws CommandException here; this stub messages the sender and returns false.
		if (!owner.isEnabled()) {
			sender.sendMessage("Cannot run /" + label + ": its plugin is disabled");
			return false;
		}
		if (executor.onCommand(sender, this, label, args)) {
			return true;
		}
		sender.sendMessage(usage.replace("<command>", label));
		return false;
	}
}
