/*
 * Loads the built plugin jar through Bukkit's real plugin manager on a deep-stubbed server, then
 * checks its sounds, config defaults, reload command and enable and disable output. enable runs
 * once, so all tests share one plugin, one config file and the captured stdout; the config check
 * is ordered first and disabling last.
 */
package de.telnoren.simplesounds;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.*;

import java.io.*;
import java.nio.file.*;
import java.util.logging.Logger;

import org.bukkit.*;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.junit.jupiter.api.*;

/** Loads target/SimpleSounds.jar with Bukkit's own plugin manager; only the server and the players are mocks. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SimpleSoundsIT {
	/**
	 * Deep stubs let the loader call chained server getters without each being stubbed; only the
	 * calls below get real answers.
	 */
	static Server server = mock(Server.class, RETURNS_DEEP_STUBS);
	static SimpleCommandMap commands = new SimpleCommandMap(server);
	static SimplePluginManager manager = new SimplePluginManager(server, commands);
	static Path config = new File("target/SimpleSounds/config.yml").toPath();
	static Location here = new Location(null, 1, 2, 3);
	static ByteArrayOutputStream out = new ByteArrayOutputStream();
	static Plugin plugin;

	@BeforeAll
	static void enable() throws Exception {
		when(server.getLogger()).thenReturn(Logger.getLogger("Server"));
		when(server.getPluginManager()).thenReturn(manager);
		// Answers command lookups from the same map the manager fills from the plugin description,
		// so the plugin finds its command and dispatch reaches it.
		when(server.getPluginCommand(anyString())).thenAnswer(call -> commands.getCommand(call.getArgument(0)));
		Bukkit.setServer(server);
		Files.createDirectories(config.getParent());
		// Seeded before loading with only an edited Pickup value, so the first test can tell
		// written defaults from kept values.
		Files.write(config, "Sounds:\n  Item:\n    Pickup: Sound.LEVEL_UP\n".getBytes());
		// Redirected before enabling so the plugin's enable and disable lines printed to stdout
		// land in out.
		System.setOut(new PrintStream(out, true));
		manager.registerInterface(JavaPluginLoader.class);
		plugin = manager.loadPlugin(new File("target/SimpleSounds.jar"));
		manager.enablePlugin(plugin);
	}

	static Player player(String permission) {
		Player player = mock(Player.class);
		// Every other permission check returns the mock default false.
		when(player.hasPermission(permission)).thenReturn(true);
		when(player.getLocation()).thenReturn(here);
		return player;
	}

	/**
	 * Ordered first so it sees the file exactly as enabling left it, before the command test edits
	 * it.
	 */
	@Test
	@Order(1)
	void enableWritesMissingDefaultsAndKeepsEditedValues() throws Exception {
		String written = new String(Files.readAllBytes(config));
		assertTrue(written.contains("Drop: Sound.CHICKEN_EGG_POP"));
		assertTrue(written.contains("Pickup: Sound.LEVEL_UP"));
		assertTrue(written.contains("NoPerm: Not Enough Permissions"));
		assertTrue(out.toString().contains("SimpleSounds>>Plugin was enabled"));
	}

	@Test
	void dropPlaysTheConfiguredSoundOnlyWithPermission() {
		Player allowed = player("SSounds.Drop");
		Player other = player("none");
		manager.callEvent(new PlayerDropItemEvent(allowed, mock(Item.class)));
		manager.callEvent(new PlayerDropItemEvent(other, mock(Item.class)));
		verify(allowed).playSound(here, Sound.CHICKEN_EGG_POP, 5, 5);
		verify(other, never()).playSound(any(), any(Sound.class), anyFloat(), anyFloat());
	}

	@Test
	void pickupPlaysTheConfiguredSound() {
		Player player = player("SSounds.Pickup");
		manager.callEvent(new PlayerPickupItemEvent(player, mock(Item.class), 0));
		verify(player).playSound(here, Sound.LEVEL_UP, 5, 5);
	}

	@Test
	void levelSoundPlaysOnlyWhenTheLevelRises() {
		Player player = player("SSounds.Level");
		// Event arguments are old level then new, so 3 to 2 is a drop and must stay silent.
		manager.callEvent(new PlayerLevelChangeEvent(player, 3, 2));
		verify(player, never()).playSound(any(), any(Sound.class), anyFloat(), anyFloat());
		manager.callEvent(new PlayerLevelChangeEvent(player, 2, 3));
		verify(player).playSound(here, Sound.CREEPER_DEATH, 5, 5);
	}

	@Test
	void commandSendsNoPermOrReloadsTheConfig() throws Exception {
		Player player = player("none");
		Player admin = player("SSounds.Reload");
		commands.dispatch(player, "SimpleSounds");
		verify(player).sendMessage("Not Enough Permissions");
		// Edits the file on disk; the old text keeps coming back until the admin's reload re-reads
		// it.
		Files.write(config, new String(Files.readAllBytes(config)).replace("Not Enough Permissions", "Edited").getBytes());
		commands.dispatch(admin, "SimpleSounds");
		verify(admin).sendMessage("SimpleSounds>>Config reloaded");
		commands.dispatch(player, "SimpleSounds");
		verify(player).sendMessage("Edited");
	}

	@Test
	@Order(Integer.MAX_VALUE)
	void disablePrintsItsLine() {
		manager.disablePlugin(plugin);
		assertTrue(out.toString().contains("SimpleSounds>>Plugin was disabled"));
	}
}
