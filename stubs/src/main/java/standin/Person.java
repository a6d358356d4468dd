// Stand-in host: a player with 36 inventory slots, a held slot, an open inventory and potion effects.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public class Person extends Sender implements Player {
	public final Inv inventory = new Inv(36, "Inventory");
	public final List<PotionEffect> effects = new ArrayList<PotionEffect>();
	public int held;
	public Inventory open;

	public Person(String name) {
		super(name);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(held);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItem(held, item);
	}

	public InventoryView openInventory(Inventory inventory) {
		open = inventory;
		return new InventoryView();
	}

	public void closeInventory() {
		open = null;
	}

	/**
	 * This stub always appends the effect and returns true, even for a second effect of the same
	 * type, which Bukkit's unforced add refuses with false.
	 */
	public boolean addPotionEffect(PotionEffect effect) {
		effects.add(effect);
		return true;
	}
}
