// Stand-in for Bukkit's PotionEffectType: the effects PvPCrystals applies.
package org.bukkit.potion;

/**
 * Only these eight types exist here, each just a name; Bukkit has many more and a getByName
 * lookup.
 */
public abstract class PotionEffectType {
	public static final PotionEffectType WITHER = new PotionEffectType("WITHER") {};
	public static final PotionEffectType WEAKNESS = new PotionEffectType("WEAKNESS") {};
	public static final PotionEffectType SLOW = new PotionEffectType("SLOW") {};
	public static final PotionEffectType POISON = new PotionEffectType("POISON") {};
	public static final PotionEffectType CONFUSION = new PotionEffectType("CONFUSION") {};
	public static final PotionEffectType HUNGER = new PotionEffectType("HUNGER") {};
	public static final PotionEffectType HARM = new PotionEffectType("HARM") {};
	public static final PotionEffectType BLINDNESS = new PotionEffectType("BLINDNESS") {};

	private final String name;

	protected PotionEffectType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
