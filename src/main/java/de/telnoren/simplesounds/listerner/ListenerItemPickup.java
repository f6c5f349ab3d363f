/*
 * Reacts to a player picking up an item: if they hold SSounds.Pickup, it plays them the sound set
 * in config.
 */
package de.telnoren.simplesounds.listerner;

import de.telnoren.simplesounds.Main;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

/**
 * Plays the sound that the Sounds.Item.Pickup config value names.
 */
public class ListenerItemPickup implements Listener {
    
	/**
	 * Read once when this listener is constructed, so Main must already have stored its instance.
	 */
	private Main main = Main.getPlugin();

    

    @EventHandler
    public void PickupEvent(PlayerPickupItemEvent e) {
    	 Player p = e.getPlayer();
    	 
    	    
    if (p.hasPermission("SSounds.Pickup")) {
        	// Sound.BURP becomes BURP before valueOf, and the sound plays with volume and pitch
        	// both 5.
        	p.playSound(p.getLocation(), Sound.valueOf(main.getConfig().getString("Sounds.Item.Pickup").replace("Sound.", "")), 5, 5);
        }

    }
}
