// Stand-in for Bukkit's HumanEntity.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

/**
 * Declares only a few of Bukkit's HumanEntity methods.
 */
public interface HumanEntity extends Entity {
	PlayerInventory getInventory();

	ItemStack getItemInHand();

	void setItemInHand(ItemStack item);

	InventoryView openInventory(Inventory inventory);

	void closeInventory();

	boolean addPotionEffect(PotionEffect effect);
}
