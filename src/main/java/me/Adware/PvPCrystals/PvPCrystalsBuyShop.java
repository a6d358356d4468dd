/*
 * Builds the crystal shop once: a nine-slot inventory titled "Buy a crystal:" with one named
 * prismarine crystal per effect in slots 0 to 7 and an eye of ender close button in slot 8. The
 * inventory is static and returned by open(), so every player sees the same instance and the click
 * handler can recognise the shop by comparing against it.
 */
package me.Adware.PvPCrystals;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PvPCrystalsBuyShop {
	
	/**
	 * Shared by every viewer and replaced by each constructor call; open() returns null until the
	 * constructor has run once.
	 */
	private static Inventory inv;
	
	/**
	 * Display names built here must stay identical to those in PvPCrystals, because
	 * onPlayerInteract matches them exactly.
	 */
	public PvPCrystalsBuyShop(PvPCrystals pl){
		
		ItemStack wither = new ItemStack(Material.PRISMARINE_CRYSTALS);
		ItemMeta withermeta = wither.getItemMeta();
		withermeta.setDisplayName(ChatColor.GRAY + "" + ChatColor.BOLD + "Wither " + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Crystal");
		wither.setItemMeta(withermeta);
		
		ItemStack weakness = new ItemStack(Material.PRISMARINE_CRYSTALS);
		ItemMeta weaknessmeta = weakness.getItemMeta();
		weaknessmeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Weakness " + ChatColor.DARK_PURPLE + "Crystal");
		weakness.setItemMeta(weaknessmeta);
		
		ItemStack slowness = new ItemStack(Material.PRISMARINE_CRYSTALS);
		ItemMeta slownessmeta = slowness.getItemMeta();
		slownessmeta.setDisplayName(ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "Slowness " + ChatColor.DARK_PURPLE + "Crystal");
		slowness.setItemMeta(slownessmeta);
		
		ItemStack poison = new ItemStack(Material.PRISMARINE_CRYSTALS);
		ItemMeta poisonmeta = poison.getItemMeta();
		poisonmeta.setDisplayName(ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Poison " + ChatColor.DARK_PURPLE + "Crystal");
		poison.setItemMeta(poisonmeta);
		
		ItemStack nausea = new ItemStack(Material.PRISMARINE_CRYSTALS);
		ItemMeta nauseameta = nausea.getItemMeta();
		nauseameta.setDisplayName(ChatColor.BLACK + "" + ChatColor.BOLD + "Nausea " + ChatColor.DARK_PURPLE + "Crystal");
		nausea.setItemMeta(nauseameta);
		
		ItemStack hunger = new ItemStack(Material.PRISMARINE_CRYSTALS);
		ItemMeta hungermeta = hunger.getItemMeta();
		hungermeta.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Hunger " + ChatColor.DARK_PURPLE + "Crystal");
		hunger.setItemMeta(hungermeta);
		
		ItemStack damage = new ItemStack(Material.PRISMARINE_CRYSTALS);
		ItemMeta damagemeta = damage.getItemMeta();
		damagemeta.setDisplayName(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Damage " + ChatColor.DARK_PURPLE + "Crystal");
		damage.setItemMeta(damagemeta);
		
		ItemStack blindness = new ItemStack(Material.PRISMARINE_CRYSTALS);
		ItemMeta blindnessmeta = blindness.getItemMeta();
		blindnessmeta.setDisplayName(ChatColor.BLACK + "" + ChatColor.BOLD + "Blindness " + ChatColor.DARK_PURPLE + "Crystal");
		blindness.setItemMeta(blindnessmeta);
		
		ItemStack close = new ItemStack(Material.EYE_OF_ENDER);
		ItemMeta closemeta = close.getItemMeta();
		closemeta.setDisplayName(ChatColor.RED + "Close shop");
		close.setItemMeta(closemeta);
		
		//Name
		inv = Bukkit.createInventory(null, 9, "Buy a crystal:");
		//Items in inventory
		inv.setItem(0, wither);
		// Purchases are matched by display name, not by slot, so the slot order only sets how the
		// items appear.
		inv.setItem(1, weakness);
		inv.setItem(2, slowness);
		inv.setItem(3, poison);
		inv.setItem(4, nausea);
		inv.setItem(5, hunger);
		inv.setItem(6, damage);
		inv.setItem(7, blindness);
		inv.setItem(8, close);
		
	}
	
	//When opening inventory
	public static Inventory open(){
		// Returns the shared inventory itself; callers open it for players and compare clicked
		// inventories against it.
		return inv;
	}

}
