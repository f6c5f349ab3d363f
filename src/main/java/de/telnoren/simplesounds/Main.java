/*
 * Starts the plugin: it stores itself for static access, binds the SimpleSounds command, registers
 * the three sound listeners, and writes default sound names and a message into the config file.
 */
package de.telnoren.simplesounds;

import de.telnoren.simplesounds.commands.Command;
import de.telnoren.simplesounds.listerner.ListenerItemDrop;
import de.telnoren.simplesounds.listerner.ListenerItemPickup;
import de.telnoren.simplesounds.listerner.ListenerLevelUp;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
		
	private static Main plugin;
	
	public static Main getPlugin() {
		return plugin;
	}
	
	public void onEnable() {
		// Must run before the listeners are built, because their fields call getPlugin() at
		// construction and would otherwise hold null.
		plugin = this;
		
		//Command Register
		
		getCommand("SimpleSounds").setExecutor(new Command());
		
		//Listener Register
		
		Bukkit.getPluginManager().registerEvents(new ListenerItemPickup(), this);
		Bukkit.getPluginManager().registerEvents(new ListenerItemDrop(), this);
		Bukkit.getPluginManager().registerEvents(new ListenerLevelUp(), this);
		
		//Config Create
		getConfig().addDefault("Sounds.Item.Drop", "Sound.CHICKEN_EGG_POP");
		getConfig().addDefault("Sounds.Item.Pickup", "Sound.BURP");
		getConfig().addDefault("Messages.NoPerm", "Not Enough Permissions");
		// copyDefaults adds any missing default keys, so saveConfig writes them to disk while
		// values already present stay as they are.
		getConfig().options().copyDefaults(true);
		saveConfig();
		reloadConfig();
		
		System.out.println("SimpleSounds>>Plugin was enabled");
		
	}
	
	public void onDisable() {
		
		
		System.out.println("SimpleSounds>>Plugin was disabled");
		
	}
	
}
