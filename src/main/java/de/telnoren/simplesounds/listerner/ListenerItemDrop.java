/*
 * Reacts to a player dropping an item: if they hold SSounds.Drop, it plays them the sound set in
 * config.
 */
package de.telnoren.simplesounds.listerner;

import de.telnoren.simplesounds.Main;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

/**
 * Plays the sound that the Sounds.Item.Drop config value names.
 */
public class ListenerItemDrop implements Listener {
    private Main main = Main.getPlugin();

    @EventHandler
    public void DropEvent(PlayerDropItemEvent e) {
        Player p = e.getPlayer();

        if (p.hasPermission("SSounds.Drop")) {
        	// A stored name such as Sound.CHICKEN_EGG_POP loses its Sound. prefix to match the
        	// enum constant, and an unknown name makes valueOf throw.
        	p.playSound(p.getLocation(), Sound.valueOf(main.getConfig().getString("Sounds.Item.Drop").replace("Sound.", "")), 5, 5);
        }

    }
}
