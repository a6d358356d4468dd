// Stand-in for Bukkit's InventoryClickEvent: a click on one slot of an inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
	private final HumanEntity who;
	private final Inventory clicked;
	private final ItemStack current;
	private boolean cancelled;

	public InventoryClickEvent(HumanEntity who, Inventory clicked, ItemStack current) {
		this.who = who;
		this.clicked = clicked;
		this.current = current;
	}

	public HumanEntity getWhoClicked() {
		return who;
	}

	public ItemStack getCurrentItem() {
		return current;
	}

	public Inventory getClickedInventory() {
		return clicked;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
