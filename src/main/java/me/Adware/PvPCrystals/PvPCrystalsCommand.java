/*
 * Handles the /crystal command for players: with no arguments it prints a help menu, with one
 * argument it prints the crystal list or opens the tutorial or buy inventory, and with two
 * arguments it gives a named crystal item to players holding the give permission. The tutorial
 * inventory is a static field that PvPCrystalsTutGUI fills in its constructor, so that object must
 * be built before /crystal tutorial is used. Every crystal type is the same PRISMARINE_CRYSTALS
 * material and differs only in its coloured display name.
 */
package me.Adware.PvPCrystals;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PvPCrystalsCommand implements CommandExecutor {

    PvPCrystals plugin;

    public PvPCrystalsCommand(PvPCrystals passedPlugin) {
        this.plugin = passedPlugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console and command-block senders skip straight to return false, which Bukkit treats as
        // a usage error for the command.
        if (sender instanceof Player && cmd.getName().equalsIgnoreCase("crystal")) {
            Player p = (Player) sender;
            // A bare /crystal shows the help menu, which lists give, list and tutorial.
            if (args.length == 0) {
                p.sendMessage(ChatColor.RED + "==*==" + ChatColor.DARK_RED + "PvP Crystals by ExampleDev" + ChatColor.RED + "==*==");
                p.sendMessage(ChatColor.GREEN + "/crystal give <CrystalType>" + ChatColor.GRAY + " - " + ChatColor.GOLD + "Gives you the specified crystal.");
                p.sendMessage(ChatColor.GREEN + "/crystal list" + ChatColor.GRAY + " - " + ChatColor.GOLD + "Shows a list of the crystals.");
                p.sendMessage(ChatColor.GREEN + "/crystal tutorial" + ChatColor.GRAY + " - " + ChatColor.GOLD + "Shows you the GUI tutorial.");
                p.sendMessage(ChatColor.RED + "==*==" + ChatColor.GREEN + "Version 1.0" + ChatColor.RED + "==*==");
            } else if (args.length == 1) {
                // At most one of these three independent checks can match a single argument, and
                // any other word does nothing and sends no message.
                if (args[0].equalsIgnoreCase("list")) {
                    p.sendMessage(ChatColor.RED + "==*==" + ChatColor.DARK_RED + "PvP Crystals by ExampleDev" + ChatColor.RED + "==*==");
                    p.sendMessage(ChatColor.GREEN + "Wither, Weakness, Slowness, Poison, Nausea, Hunger, Damage, Blindness");
                }
                if (args[0].equalsIgnoreCase("tutorial")) {
                    // Every player receives the same Inventory object, so all viewers share one
                    // tutorial screen rather than each getting a copy.
                    p.openInventory(PvPCrystalsTutGUI.openTut());
                }
                if (args[0].equalsIgnoreCase("buy")) {
                    p.openInventory(PvPCrystalsBuyShop.open());
                }
            } else if (args.length == 2) {
                // A player without pvpcrystals.give, or a first argument other than give, gets no
                // item and no reply.
                if (args[0].equalsIgnoreCase("give") && p.hasPermission("pvpcrystals.give")) {
                    // Type names match case-insensitively, so /crystal give POISON and /crystal
                    // give poison both produce the dark green bold "Poison Crystal"; an unknown
                    // type matches no branch and is silently ignored.
                    if (args[1].equalsIgnoreCase("wither")) {
                        ItemStack wither = new ItemStack(Material.PRISMARINE_CRYSTALS);
                        ItemMeta withermeta = wither.getItemMeta();
                        // Code that recognises crystals by display name must match these exact
                        // strings including colour codes; only Wither re-applies BOLD after
                        // DARK_PURPLE, because a colour code clears earlier formatting, so
                        // "Crystal" is bold here and plain in the other types.
                        withermeta.setDisplayName(ChatColor.GRAY + "" + ChatColor.BOLD + "Wither " + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Crystal");
                        wither.setItemMeta(withermeta);
                        // The confirmation is sent before addItem runs, so it does not depend on
                        // the result of adding the item.
                        p.sendMessage(ChatColor.GOLD + "Given you the " + ChatColor.GRAY + "Wither " + ChatColor.GOLD + "crystal");
                        p.getInventory().addItem(wither);
                    }else if (args[1].equalsIgnoreCase("weakness")) {
                        ItemStack weakness = new ItemStack(Material.PRISMARINE_CRYSTALS);
                        ItemMeta weaknessmeta = weakness.getItemMeta();
                        weaknessmeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Weakness " + ChatColor.DARK_PURPLE + "Crystal");
                        weakness.setItemMeta(weaknessmeta);
                        p.sendMessage(ChatColor.GOLD + "Given you the " + ChatColor.RED + "Weakness " + ChatColor.GOLD + "crystal");
                        p.getInventory().addItem(weakness);
                    }else if (args[1].equalsIgnoreCase("slowness")) {
                        ItemStack slowness = new ItemStack(Material.PRISMARINE_CRYSTALS);
                        ItemMeta slownessmeta = slowness.getItemMeta();
                        slownessmeta.setDisplayName(ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "Slowness " + ChatColor.DARK_PURPLE + "Crystal");
                        slowness.setItemMeta(slownessmeta);
                        p.sendMessage(ChatColor.GOLD + "Given you the " + ChatColor.DARK_GRAY + "Slowness " + ChatColor.GOLD + "crystal");
                        p.getInventory().addItem(slowness);
                    }else if (args[1].equalsIgnoreCase("poison")) {
                        ItemStack poison = new ItemStack(Material.PRISMARINE_CRYSTALS);
                        ItemMeta poisonmeta = poison.getItemMeta();
                        poisonmeta.setDisplayName(ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Poison " + ChatColor.DARK_PURPLE + "Crystal");
                        poison.setItemMeta(poisonmeta);
                        p.sendMessage(ChatColor.GOLD + "Given you the " + ChatColor.DARK_GREEN + "Poison " + ChatColor.GOLD + "crystal");
                        p.getInventory().addItem(poison);
                    }else if (args[1].equalsIgnoreCase("nausea")) {
                        ItemStack nausea = new ItemStack(Material.PRISMARINE_CRYSTALS);
                        ItemMeta nauseameta = nausea.getItemMeta();
                        // Nausea and Blindness both use BLACK, so only the name text tells these
                        // two apart.
                        nauseameta.setDisplayName(ChatColor.BLACK + "" + ChatColor.BOLD + "Nausea " + ChatColor.DARK_PURPLE + "Crystal");
                        nausea.setItemMeta(nauseameta);
                        p.sendMessage(ChatColor.GOLD + "Given you the " + ChatColor.BLACK + "Nausea " + ChatColor.GOLD + "crystal");
                        p.getInventory().addItem(nausea);
                    }else if (args[1].equalsIgnoreCase("hunger")) {
                        ItemStack hunger = new ItemStack(Material.PRISMARINE_CRYSTALS);
                        ItemMeta hungermeta = hunger.getItemMeta();
                        hungermeta.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Hunger " + ChatColor.DARK_PURPLE + "Crystal");
                        hunger.setItemMeta(hungermeta);
                        p.sendMessage(ChatColor.GOLD + "Given you the " + ChatColor.GREEN + "Hunger " + ChatColor.GOLD + "crystal");
                        p.getInventory().addItem(hunger);
                    }else if (args[1].equalsIgnoreCase("damage")) {
                        ItemStack damage = new ItemStack(Material.PRISMARINE_CRYSTALS);
                        ItemMeta damagemeta = damage.getItemMeta();
                        damagemeta.setDisplayName(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Damage " + ChatColor.DARK_PURPLE + "Crystal");
                        damage.setItemMeta(damagemeta);
                        p.sendMessage(ChatColor.GOLD + "Given you the " + ChatColor.DARK_RED + "Damage " + ChatColor.GOLD + "crystal");
                        p.getInventory().addItem(damage);
                    }else if (args[1].equalsIgnoreCase("blindness")) {
                        ItemStack blindness = new ItemStack(Material.PRISMARINE_CRYSTALS);
                        ItemMeta blindnessmeta = blindness.getItemMeta();
                        blindnessmeta.setDisplayName(ChatColor.BLACK + "" + ChatColor.BOLD + "Blindness " + ChatColor.DARK_PURPLE + "Crystal");
                        blindness.setItemMeta(blindnessmeta);
                        p.sendMessage(ChatColor.GOLD + "Given you the " + ChatColor.BLACK + "Blindness " + ChatColor.GOLD + "crystal");
                        p.getInventory().addItem(blindness);
                    }
                }
            }
            // Any /crystal from a player returns true, including unmatched arguments and three or
            // more arguments, so Bukkit never shows the usage message to players.
            return true;
        }
        return false;
    }
}
