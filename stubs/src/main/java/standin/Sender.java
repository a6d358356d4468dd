// Stand-in host: a command sender that keeps and prints what it is sent; an op has every permission.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class Sender implements CommandSender {
	public final List<String> messages = new ArrayList<String>();
	public boolean op;
	private final String name;

	public Sender(String name) {
		this.name = name;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + ChatColor.stripColor(message));
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return op;
	}
}
