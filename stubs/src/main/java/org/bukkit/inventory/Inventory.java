// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

import java.util.HashMap;

/**
 * Declares far fewer methods than Bukkit's Inventory.
 */
public interface Inventory {
	String getTitle();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
