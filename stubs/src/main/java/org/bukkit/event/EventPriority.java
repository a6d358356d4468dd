// Stand-in for Bukkit's EventPriority, lowest (called first) to highest.
package org.bukkit.event;

public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
