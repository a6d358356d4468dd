// Stand-in for Bukkit's InventoryView: what openInventory answers.
package org.bukkit.inventory;

public class InventoryView {
}
