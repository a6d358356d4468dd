// Stand-in for Bukkit's static entry point: hands each call on to the Server the host sets.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return server.createInventory(owner, size, title);
	}
}
