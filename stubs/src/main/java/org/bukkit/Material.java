// Stand-in for Bukkit's Material: AIR and the items PvPCrystals names.
package org.bukkit;

public enum Material {
	AIR, PRISMARINE_CRYSTALS, EYE_OF_ENDER, DIAMOND_SWORD, IRON_SWORD, GOLD_SWORD, STONE_SWORD, WOOD_SWORD,
	DIAMOND_AXE, IRON_AXE, GOLD_AXE, STONE_AXE, WOOD_AXE;

	/** Swords and axes don't stack; the rest stack to 64. */
	public int getMaxStackSize() {
		return ordinal() < DIAMOND_SWORD.ordinal() ? 64 : 1;
	}
}
