/*
 * Handles the plugin's command: senders with SSounds.Reload get the config re-read from disk and a
 * confirmation, and all others get the configured Messages.NoPerm text.
 */
package de.telnoren.simplesounds.commands;

import de.telnoren.simplesounds.Main;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Command implements CommandExecutor {
	
	private Main main = Main.getPlugin();

	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
		if (sender.hasPermission("SSounds.Reload")) {
			main.reloadConfig();
			sender.sendMessage("SimpleSounds>>Config reloaded");
		} else {
			sender.sendMessage(main.getConfig().getString("Messages.NoPerm"));
		}
		// True suppresses Bukkit's usage message.
		return true;
	}
}
