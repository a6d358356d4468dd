// Stand-in host: a titled inventory of numbered slots; an empty slot holds null. Added items join a
// like stack while it has room, as on a server.
package standin;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Bukkit splits an item across partial stacks and free slots, but this stub places each item
 * whole, either in one stack that fits all of it or in one free slot.
 */
public class Inv implements PlayerInventory {
	private final ItemStack[] items;
	private final String title;

	public Inv(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < add.length; i++) {
			int slot = 0;
			while (slot < items.length && !(add[i].isSimilar(items[slot])
					&& items[slot].getAmount() + add[i].getAmount() <= add[i].getType().getMaxStackSize())) {
				slot++;
			}
			if (slot < items.length) {
				items[slot].setAmount(items[slot].getAmount() + add[i].getAmount());
				continue;
			}
			slot = 0;
			while (slot < items.length && items[slot] != null) {
				slot++;
			}
			if (slot < items.length) {
				items[slot] = add[i];
			} else {
				left.put(i, add[i]);
			}
		}
		return left;
	}

	@Override
	public String toString() {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				out.append("\n  ").append(i).append(": ").append(ChatColor.stripColor(items[i].toString()));
			}
		}
		return out.toString();
	}
}
