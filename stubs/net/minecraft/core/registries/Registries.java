// Stand-in for Minecraft 1.20.1's Registries: here the creative tab registry itself stands for its key.
package net.minecraft.core.registries;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.IForgeRegistry;

public final class Registries {
	/** CREATIVE_MODE_TAB */
	public static final IForgeRegistry<CreativeModeTab> f_279569_ = new IForgeRegistry<>("creative_mode_tab");

	private Registries() {
	}
}
