/*
 * Builds one shared 9-slot tutorial inventory holding an explanatory crystal item and a sword
 * item, and hands that same inventory to every caller of openTut. All state is static and is
 * filled in by the constructor, so an instance must be created before openTut returns anything but
 * null.
 */
package me.Adware.PvPCrystals;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PvPCrystalsTutGUI {

    private static Inventory inv;
    /**
     * These lore lists are static and the constructor appends to them, so each further
     * construction adds another copy of the lines.
     */
    private static List<String> crystallore = new ArrayList<String>();
    private static List<String> swordlore = new ArrayList<String>();

    public PvPCrystalsTutGUI(PvPCrystals pl) {

        ItemStack crystal = new ItemStack(Material.PRISMARINE_CRYSTALS);
        ItemMeta crystalmeta = crystal.getItemMeta();
        crystalmeta.setDisplayName(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "<CrystalType> Crystal");
        crystallore.add(ChatColor.GOLD + "If you right click with this item");
        crystallore.add(ChatColor.GOLD + "in your hand, you can get out a sword");
        crystallore.add(ChatColor.GOLD + "or an axe and hit someone.");
        crystallore.add(ChatColor.GOLD + "This will give them the effect.");
        crystalmeta.setLore(crystallore);
        crystal.setItemMeta(crystalmeta);


        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        ItemMeta swordmeta = sword.getItemMeta();
        swordmeta.setDisplayName(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "Restricted item usage for effect");
        swordlore.add(ChatColor.GOLD + "You can only use a sword or axe to");
        swordlore.add(ChatColor.GOLD + "add the effect to the player.");
        swordlore.add(ChatColor.GOLD + "Else it will not work");
        swordmeta.setLore(swordlore);
        sword.setItemMeta(swordmeta);


        // A null holder with size 9 gives a single-row inventory whose slots run from 0 to 8.
        inv = Bukkit.createInventory(null, 9, "PvPCrystals");

        // Slots 3 and 5 sit either side of the middle slot 4, which stays empty.
        inv.setItem(3, sword);
        inv.setItem(5, crystal);
    }

    /**
     * Returns the inventory built by the most recent constructor call, or null if none has run.
     */
    public static Inventory openTut() {
        return inv;
    }

}
