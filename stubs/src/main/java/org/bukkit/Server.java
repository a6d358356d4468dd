// Stand-in for Bukkit's Server: what PvPCrystals and the stand-in's Bukkit and JavaPlugin ask of it.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	PluginManager getPluginManager();

	ServicesManager getServicesManager();

	BukkitScheduler getScheduler();

	Inventory createInventory(InventoryHolder owner, int size, String title);

	PluginCommand getPluginCommand(String name);
}
