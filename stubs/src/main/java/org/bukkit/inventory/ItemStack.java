// Stand-in for Bukkit's ItemStack: an amount of a Material with an optional display name and lore.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private int amount = 1;
	private Meta meta = new Meta();

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public ItemMeta getItemMeta() {
		return type == Material.AIR ? null : meta.copy();
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = ((Meta) itemMeta).copy();
		return true;
	}

	public boolean hasItemMeta() {
		return meta.name != null || meta.lore != null;
	}

	/** The same item, whatever the amount. */
	public boolean isSimilar(ItemStack other) {
		// Bukkit also compares durability and other meta such as enchantments; this compares only
		// type, name and lore.
		return other != null && type == other.type && Objects.equals(meta.name, other.meta.name)
				&& Objects.equals(meta.lore, other.meta.lore);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemStack && isSimilar((ItemStack) o) && amount == ((ItemStack) o).amount;
	}

	@Override
	public int hashCode() {
		// Unlike Bukkit's, the hash leaves out the amount, though equal items still hash alike.
		return Objects.hash(type, meta.name, meta.lore);
	}

	@Override
	public String toString() {
		return type + " x" + amount + (meta.name == null ? "" : " '" + meta.name + "'") + (meta.lore == null ? "" : " " + meta.lore);
	}

	private static class Meta implements ItemMeta {
		private String name;
		private List<String> lore;

		Meta copy() {
			Meta copy = new Meta();
			copy.name = name;
			copy.setLore(lore);
			return copy;
		}

		public String getDisplayName() {
			return name;
		}

		public void setDisplayName(String name) {
			this.name = name;
		}

		public boolean hasDisplayName() {
			return name != null;
		}

		public List<String> getLore() {
			return lore;
		}

		public void setLore(List<String> lore) {
			this.lore = lore == null ? null : new ArrayList<String>(lore);
		}
	}
}
