// Stand-in for Minecraft 1.20.1's Item.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;

public class Item {
	/**
	 * The properties are ignored here, while the game takes settings such as stack size and
	 * durability from them.
	 */
	public Item(Properties properties) {
	}

	/** useOn */
	public InteractionResult m_6225_(UseOnContext context) {
		return InteractionResult.PASS;
	}

	public static class Properties {
	}
}
