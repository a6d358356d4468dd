// Stand-in host: the Vault plugin with an economy beside it, one in-memory balance per player name.
package standin;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The real Vault plugin is not an economy itself and serves economies registered by other plugins,
 * whereas this stub keeps balances in the plugin.
 */
public class Vault extends JavaPlugin implements Economy {
	public final Map<String, Double> balances = new HashMap<String, Double>();

	public double getBalance(String name) {
		Double balance = balances.get(name);
		return balance == null ? 0 : balance;
	}

	public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
		double balance = getBalance(player.getName());
		if (balance < amount) {
			return new EconomyResponse(false, "Insufficient funds");
		}
		balances.put(player.getName(), balance - amount);
		return new EconomyResponse(true, null);
	}
}
