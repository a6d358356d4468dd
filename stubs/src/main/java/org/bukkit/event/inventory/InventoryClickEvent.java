// Stand-in for Bukkit's InventoryClickEvent: a click on one slot of an inventory, under the screen on top.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Bukkit's event also carries the view, slot, click type and cursor; this stub keeps only these
 * four.
 */
public class InventoryClickEvent {
	private final HumanEntity who;
	private final Inventory top;
	private final Inventory clicked;
	private final ItemStack current;
	private boolean cancelled;

	public InventoryClickEvent(HumanEntity who, Inventory top, Inventory clicked, ItemStack current) {
		this.who = who;
		this.top = top;
		this.clicked = clicked;
		this.current = current;
	}

	public HumanEntity getWhoClicked() {
		return who;
	}

	public ItemStack getCurrentItem() {
		return current;
	}

	public Inventory getInventory() {
		return top;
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
