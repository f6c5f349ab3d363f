/*
 * Plays a fixed creeper death sound to a player whose level rises, if they hold SSounds.Level.
 */
package de.telnoren.simplesounds.listerner;

import de.telnoren.simplesounds.Main;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLevelChangeEvent;

public class ListenerLevelUp implements Listener {
	
	private Main main = Main.getPlugin();

    @EventHandler
    public void LevelUpEvent(PlayerLevelChangeEvent e) {
        Player p = e.getPlayer();
        
        int level = e.getNewLevel();
        
        // Only a rise counts: going from 3 to 4 plays the sound, while a drop such as 4 to 0 stays
        // silent.
        if (level > e.getOldLevel() && p.hasPermission("SSounds.Level")) {
        	p.playSound(p.getLocation(), Sound.CREEPER_DEATH, 5, 5);
        }
        
    }
}
