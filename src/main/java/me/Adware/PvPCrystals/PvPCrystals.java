/*
 * Sells and applies one-shot potion crystals for player-versus-player combat, using Vault for
 * payment. A buyer clicks a named prismarine crystal in the shared shop inventory, pays its
 * configured cost and receives a crystal. Left-clicking a block while holding that crystal
 * consumes one and adds the holder's name to the list for that effect. The next sword or axe hit
 * on another player applies the effect to the victim and takes the name off that list. The eight
 * name lists are the only state the interact and damage handlers share, and the display-name
 * strings must match across the shop, the click handler and the interact handler.
 */
package me.Adware.PvPCrystals;

import java.util.ArrayList;
import java.util.List;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Serves as both the plugin entry point and the single listener for the interact, damage and
 * inventory-click events it registers on itself.
 */
public class PvPCrystals extends JavaPlugin implements Listener{

	/**
	 * Names of players armed with each effect, one list per crystal type; onPlayerInteract adds a
	 * name at most once per list, and the first qualifying hit removes it.
	 */
	public List<String> listwither = new ArrayList<String>();
	public List<String> listweakness = new ArrayList<String>();
	public List<String> listslowness = new ArrayList<String>();
	public List<String> listpoison = new ArrayList<String>();
	public List<String> listnausea = new ArrayList<String>();
	public List<String> listhunger = new ArrayList<String>();
	public List<String> listdamage = new ArrayList<String>();
	public List<String> listblindness = new ArrayList<String>();
	
	/**
	 * Refers to this same plugin object, set in onEnable; the damage handler reads effect
	 * durations through it.
	 */
	private Plugin pl;
	private PvPCrystalsTutGUI gui;
	private PvPCrystalsBuyShop buy;
	
	//Economy
	public static Economy econ = null;

	/**
	 * The economy check comes first, and on failure the plugin disables itself and returns before
	 * the config, shop, listeners or command are set up.
	 */
	public void onEnable(){
		//Economy
		if (!setupEconomy() ) {
	          getLogger().severe(String.format("[%s] - No Vault found! This plugin relies on Vault! Disabling!", getDescription().getName()));
	          getServer().getPluginManager().disablePlugin(this);
	          return;
	      }
		
		// Writes the bundled config.yml to the data folder only when none exists; later getInt
		// calls read from it, and a key that is absent reads as 0.
		saveDefaultConfig();
		//Plugin
		pl = this;
		
		//GUIs
		buy = new PvPCrystalsBuyShop(this);
		// The shop constructor above fills the static inventory that the click handler compares
		// against, so it has to be built before events are registered.
		gui = new PvPCrystalsTutGUI(this);
		//Events
		Bukkit.getPluginManager().registerEvents(this, this);
		//Command
		getCommand("crystal").setExecutor(new PvPCrystalsCommand(this));
		
		
	}
	

	/**
	 * Applies at most one armed effect per hit, and only when a player hits a player. The
	 * attacker's name is looked up in the fixed order wither, weakness, slowness, poison, nausea,
	 * hunger, damage, blindness, and the first list that contains it wins. Any other charges the
	 * attacker holds stay for later hits.
	 */
	@EventHandler
	public void onPlayerHitPlayer(EntityDamageByEntityEvent e){
		Entity p = e.getEntity();
		Entity dam = e.getDamager();
		
		if(!(p instanceof Player) || !(dam instanceof Player)){
			return;
		}
		// The attacker's held item must be one of the five swords or five axes; any other item,
		// including an empty hand, returns with every charge kept.
		Material handitem = ((Player) dam).getItemInHand().getType();
		if(!(handitem == Material.DIAMOND_SWORD || handitem == Material.IRON_SWORD ||
				handitem == Material.GOLD_SWORD || handitem == Material.STONE_SWORD ||
						handitem == Material.WOOD_SWORD || handitem == Material.DIAMOND_AXE
						 || handitem == Material.IRON_AXE ||
						handitem == Material.GOLD_AXE || handitem == Material.STONE_AXE ||
						handitem == Material.WOOD_AXE)){
			return;
		}
		
		// Duration is the configured value in seconds times 20 ticks, so a WitherEffectTime of 5
		// gives 100 ticks; amplifier 1 is effect level II.
		if(listwither.contains(dam.getName())){
			((Player) p).addPotionEffect(new PotionEffect(PotionEffectType.WITHER,pl.getConfig().getInt("WitherEffectTime")*20,1));
			// Removing the name after the effect is applied makes the charge single use, so the
			// attacker must consume another crystal to re-arm.
			listwither.remove(dam.getName());
		}else if(listweakness.contains(dam.getName())){
			((Player) p).addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS,pl.getConfig().getInt("WeaknessEffectTime")*20,1));
			listweakness.remove(dam.getName());
		}else if(listslowness.contains(dam.getName())){
			((Player) p).addPotionEffect(new PotionEffect(PotionEffectType.SLOW,pl.getConfig().getInt("SlownessEffectTime")*20,1));
			listslowness.remove(dam.getName());
		}else if(listpoison.contains(dam.getName())){
			((Player) p).addPotionEffect(new PotionEffect(PotionEffectType.POISON,pl.getConfig().getInt("PoisonEffectTime")*20,1));
			listpoison.remove(dam.getName());
		}else if(listnausea.contains(dam.getName())){
			((Player) p).addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION,pl.getConfig().getInt("NauseaEffectTime")*20,1));
			listnausea.remove(dam.getName());
		}else if(listhunger.contains(dam.getName())){
			((Player) p).addPotionEffect(new PotionEffect(PotionEffectType.HUNGER,pl.getConfig().getInt("HungerEffectTime")*20,1));
			listhunger.remove(dam.getName());
		}else if(listdamage.contains(dam.getName())){
			((Player) p).addPotionEffect(new PotionEffect(PotionEffectType.HARM,pl.getConfig().getInt("DamageEffectTime")*20,1));
			listdamage.remove(dam.getName());
		}else if(listblindness.contains(dam.getName())){
			((Player) p).addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS,pl.getConfig().getInt("BlindnessEffectTime")*20,1));
			listblindness.remove(dam.getName());
		}else if(!listwither.contains(p.getName()) || !listweakness.contains(p.getName()) || !listslowness.contains(p.getName()) ||
				!listpoison.contains(p.getName()) || !listnausea.contains(p.getName()) || !listhunger.contains(p.getName()) ||
				!listdamage.contains(p.getName()) || !listblindness.contains(p.getName())){
			return;
		}
	}
	
	/**
	 * Arms the holder when they left-click a block with a named crystal; left-clicking air or
	 * right-clicking does nothing here.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerInteract(PlayerInteractEvent e){
		
		Player p = e.getPlayer();
		ItemStack pc = p.getItemInHand();
		
		if(!(e.getAction() == Action.LEFT_CLICK_BLOCK)){
			return;
		}
		// Meta is read before the checks below, and only a prismarine crystal with a custom
		// display name gets past them.
		ItemMeta im = pc.getItemMeta();
		if(!(pc.getType() == Material.PRISMARINE_CRYSTALS) || !pc.hasItemMeta() || 
				!pc.getItemMeta().hasDisplayName()){
			return;
		}

		// Matching is on the exact colored name, so this string must stay identical to the ones
		// built in the shop and in onPlayerClickInv. Only the wither name carries a second BOLD
		// before "Crystal". Nausea and blindness both use BLACK, but their words differ, so the
		// two never match each other.
		if(im.getDisplayName().equals(ChatColor.GRAY + "" + ChatColor.BOLD + "Wither " + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Crystal")){
			// A player who is already armed keeps the crystal: the click returns without consuming
			// it, so charges of one type never stack.
			if(!listwither.contains(p.getName())){
			listwither.add(p.getName());
			p.sendMessage(ChatColor.DARK_AQUA + "You can now use the effect on someone!");
			// Uses up one crystal of the held stack; the rest stay in hand.
			pc.setAmount(pc.getAmount() - 1);
			// A stack of 3 becomes 2 and stays in hand; a stack of 1 drops to 0, and the hand is
			// cleared with null rather than keeping a zero-count stack.
			p.setItemInHand(pc.getAmount() > 0 ? pc : null);
			}else{
				return;
			}
		}else if(im.getDisplayName().equals(ChatColor.RED + "" + ChatColor.BOLD + "Weakness " + ChatColor.DARK_PURPLE + "Crystal")){
			if(!listweakness.contains(p.getName())){
			listweakness.add(p.getName());
			p.sendMessage(ChatColor.DARK_AQUA + "You can now use the effect on someone!");
			pc.setAmount(pc.getAmount() - 1);
			p.setItemInHand(pc.getAmount() > 0 ? pc : null);
			}else{
				return;
			}
		}else if(im.getDisplayName().equals(ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "Slowness " + ChatColor.DARK_PURPLE + "Crystal")){
			if(!listslowness.contains(p.getName())){
			listslowness.add(p.getName());
			p.sendMessage(ChatColor.DARK_AQUA + "You can now use the effect on someone!");
			pc.setAmount(pc.getAmount() - 1);
			p.setItemInHand(pc.getAmount() > 0 ? pc : null);
			}else{
				return;
			}
		}else if(im.getDisplayName().equals(ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Poison " + ChatColor.DARK_PURPLE + "Crystal")){
			if(!listpoison.contains(p.getName())){
			listpoison.add(p.getName());
			p.sendMessage(ChatColor.DARK_AQUA + "You can now use the effect on someone!");
			pc.setAmount(pc.getAmount() - 1);
			p.setItemInHand(pc.getAmount() > 0 ? pc : null);
			}else{
				return;
			}
		}else if(im.getDisplayName().equals(ChatColor.BLACK + "" + ChatColor.BOLD + "Nausea " + ChatColor.DARK_PURPLE + "Crystal")){
			if(!listnausea.contains(p.getName())){
			listnausea.add(p.getName());
			p.sendMessage(ChatColor.DARK_AQUA + "You can now use the effect on someone!");
			pc.setAmount(pc.getAmount() - 1);
			p.setItemInHand(pc.getAmount() > 0 ? pc : null);
			}else{
				return;
			}
		}else if(im.getDisplayName().equals(ChatColor.GREEN + "" + ChatColor.BOLD + "Hunger " + ChatColor.DARK_PURPLE + "Crystal")){
			if(!listhunger.contains(p.getName())){
			listhunger.add(p.getName());
			p.sendMessage(ChatColor.DARK_AQUA + "You can now use the effect on someone!");
			pc.setAmount(pc.getAmount() - 1);
			p.setItemInHand(pc.getAmount() > 0 ? pc : null);
			}else{
				return;
			}
		}else if(im.getDisplayName().equals(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Damage " + ChatColor.DARK_PURPLE + "Crystal")){
			if(!listdamage.contains(p.getName())){
			listdamage.add(p.getName());
			p.sendMessage(ChatColor.DARK_AQUA + "You can now use the effect on someone!");
			pc.setAmount(pc.getAmount() - 1);
			p.setItemInHand(pc.getAmount() > 0 ? pc : null);
			}else{
				return;
			}
		}else if(im.getDisplayName().equals(ChatColor.BLACK + "" + ChatColor.BOLD + "Blindness " + ChatColor.DARK_PURPLE + "Crystal")){
			if(!listblindness.contains(p.getName())){
			listblindness.add(p.getName());
			p.sendMessage(ChatColor.DARK_AQUA + "You can now use the effect on someone!");
			pc.setAmount(pc.getAmount() - 1);
			p.setItemInHand(pc.getAmount() > 0 ? pc : null);
			}else{
				return;
			}
		}
	}
	
/**
 * Checks three cases in order. A view whose top inventory is titled PvPCrystals is fully locked. A
 * click inside the shop inventory buys a crystal or closes the shop. A click in the player's own
 * inventory while the shop is on top is cancelled.
 */
@EventHandler
public void onPlayerClickInv(InventoryClickEvent e){
		
		Player p = (Player) e.getWhoClicked();
		ItemStack is = e.getCurrentItem();
		//Clicks outside of any inventory have no item and no clicked inventory
		if(is == null || e.getClickedInventory() == null){
			return;
		}
		ItemMeta im = is.getItemMeta();
		
		// Fresh one-item crystals are built on every click, named exactly as the shop and interact
		// handler name them; only the one paid for is handed out.
		ItemStack wither = new ItemStack(Material.PRISMARINE_CRYSTALS);
		ItemMeta withermeta = wither.getItemMeta();
		withermeta.setDisplayName(ChatColor.GRAY + "" + ChatColor.BOLD + "Wither " + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Crystal");
		wither.setItemMeta(withermeta);
		
		ItemStack weakness = new ItemStack(Material.PRISMARINE_CRYSTALS);
		ItemMeta weaknessmeta = weakness.getItemMeta();
		weaknessmeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Weakness " + ChatColor.DARK_PURPLE + "Crystal");
		weakness.setItemMeta(weaknessmeta);
		
		ItemStack slowness = new ItemStack(Material.PRISMARINE_CRYSTALS);
		ItemMeta slownessmeta = slowness.getItemMeta();
		slownessmeta.setDisplayName(ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "Slowness " + ChatColor.DARK_PURPLE + "Crystal");
		slowness.setItemMeta(slownessmeta);
		
		ItemStack poison = new ItemStack(Material.PRISMARINE_CRYSTALS);
		ItemMeta poisonmeta = poison.getItemMeta();
		poisonmeta.setDisplayName(ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Poison " + ChatColor.DARK_PURPLE + "Crystal");
		poison.setItemMeta(poisonmeta);
		
		ItemStack nausea = new ItemStack(Material.PRISMARINE_CRYSTALS);
		ItemMeta nauseameta = nausea.getItemMeta();
		nauseameta.setDisplayName(ChatColor.BLACK + "" + ChatColor.BOLD + "Nausea " + ChatColor.DARK_PURPLE + "Crystal");
		nausea.setItemMeta(nauseameta);
		
		ItemStack hunger = new ItemStack(Material.PRISMARINE_CRYSTALS);
		ItemMeta hungermeta = hunger.getItemMeta();
		hungermeta.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Hunger " + ChatColor.DARK_PURPLE + "Crystal");
		hunger.setItemMeta(hungermeta);
		
		ItemStack damage = new ItemStack(Material.PRISMARINE_CRYSTALS);
		ItemMeta damagemeta = damage.getItemMeta();
		damagemeta.setDisplayName(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Damage " + ChatColor.DARK_PURPLE + "Crystal");
		damage.setItemMeta(damagemeta);
		
		ItemStack blindness = new ItemStack(Material.PRISMARINE_CRYSTALS);
		ItemMeta blindnessmeta = blindness.getItemMeta();
		blindnessmeta.setDisplayName(ChatColor.BLACK + "" + ChatColor.BOLD + "Blindness " + ChatColor.DARK_PURPLE + "Crystal");
		blindness.setItemMeta(blindnessmeta);
		
		// The screen on top is checked, so a shift click in the player's own inventory can't move an
		// item into the shared tutorial either.
		if(e.getInventory().getTitle().equalsIgnoreCase("PvPCrystals")){
			e.setCancelled(true);
		}else if(e.getClickedInventory().equals(PvPCrystalsBuyShop.open())){
			if(e.getCurrentItem().getType() == Material.PRISMARINE_CRYSTALS){
				// The name is compared with colors stripped and case ignored, unlike the exact
				// match in onPlayerInteract, so the plain text "Wither Crystal" is enough here.
				if(ChatColor.stripColor(im.getDisplayName()).equalsIgnoreCase("Wither Crystal")){
					// Cost is an integer from config, so a WitherCost of 100 withdraws 100. The
					// crystal is added only when Vault reports success; otherwise the player gets
					// a message and nothing is given.
					EconomyResponse r = econ.withdrawPlayer(p, pl.getConfig().getInt("WitherCost"));
					if(r.transactionSuccess()) {
						p.getInventory().addItem(wither);
					}else{
						p.sendMessage(ChatColor.RED + "You can't buy this at this time");
					}
				}else if(ChatColor.stripColor(im.getDisplayName()).equalsIgnoreCase("Weakness Crystal")){
					EconomyResponse r = econ.withdrawPlayer(p, pl.getConfig().getInt("WeaknessCost"));
					if(r.transactionSuccess()) {
						p.getInventory().addItem(weakness);
					}else{
						p.sendMessage(ChatColor.RED + "You can't buy this at this time");
					}
				}else if(ChatColor.stripColor(im.getDisplayName()).equalsIgnoreCase("Slowness Crystal")){
					EconomyResponse r = econ.withdrawPlayer(p, pl.getConfig().getInt("SlownessCost"));
					if(r.transactionSuccess()) {
						p.getInventory().addItem(slowness);
					}else{
						p.sendMessage(ChatColor.RED + "You can't buy this at this time");
					}
				}else if(ChatColor.stripColor(im.getDisplayName()).equalsIgnoreCase("Poison Crystal")){
					EconomyResponse r = econ.withdrawPlayer(p, pl.getConfig().getInt("PoisonCost"));
					if(r.transactionSuccess()) {
						p.getInventory().addItem(poison);
					}else{
						p.sendMessage(ChatColor.RED + "You can't buy this at this time");
					}
				}else if(ChatColor.stripColor(im.getDisplayName()).equalsIgnoreCase("Nausea Crystal")){
					EconomyResponse r = econ.withdrawPlayer(p, pl.getConfig().getInt("NauseaCost"));
					if(r.transactionSuccess()) {
						p.getInventory().addItem(nausea);
					}else{
						p.sendMessage(ChatColor.RED + "You can't buy this at this time");
					}
				}else if(ChatColor.stripColor(im.getDisplayName()).equalsIgnoreCase("Hunger Crystal")){
					EconomyResponse r = econ.withdrawPlayer(p, pl.getConfig().getInt("HungerCost"));
					if(r.transactionSuccess()) {
						p.getInventory().addItem(hunger);
					}else{
						p.sendMessage(ChatColor.RED + "You can't buy this at this time");
					}
				}else if(ChatColor.stripColor(im.getDisplayName()).equalsIgnoreCase("Damage Crystal")){
					EconomyResponse r = econ.withdrawPlayer(p, pl.getConfig().getInt("DamageCost"));
					if(r.transactionSuccess()) {
						p.getInventory().addItem(damage);
					}else{
						p.sendMessage(ChatColor.RED + "You can't buy this at this time");
					}
				}else if(ChatColor.stripColor(im.getDisplayName()).equalsIgnoreCase("Blindness Crystal")){
					EconomyResponse r = econ.withdrawPlayer(p, pl.getConfig().getInt("BlindnessCost"));
					if(r.transactionSuccess()) {
						p.getInventory().addItem(blindness);
					}else{
						p.sendMessage(ChatColor.RED + "You can't buy this at this time");
					}
				}
				// Cancelled for every crystal click, paid or not, so the display item never leaves
				// the shop.
				e.setCancelled(true);
				// The inventory is closed from a task on the scheduler rather than inside the
				// click event still being handled; this happens after every crystal click, whether
				// the purchase succeeded or not.
				Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable(){
					public void run(){
				e.getWhoClicked().closeInventory();
					}
					});
			}else if(e.getCurrentItem().getType() == Material.EYE_OF_ENDER){
				e.setCancelled(true);
				Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable(){
					public void run(){
				e.getWhoClicked().closeInventory();
					}
					});
			}
		}else if(e.getInventory().equals(PvPCrystalsBuyShop.open())){
			// A click in the player's own inventory under the shop: a shift click would move the item
			// into the shared shop.
			e.setCancelled(true);
		}
}
	
	/**
	 * Succeeds only when a plugin named Vault is loaded and a provider is registered for the
	 * Economy service; that provider is stored in the static econ field.
	 */
	private boolean setupEconomy() {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }
}
