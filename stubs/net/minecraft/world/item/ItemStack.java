// Stand-in for Minecraft 1.20.1's ItemStack.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public class ItemStack {
	private final Item item;
	private int count;

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	/** getItem */
	public Item m_41720_() {
		return item;
	}

	/** getCount */
	public int m_41613_() {
		return count;
	}

	/** getTag: no stack here carries one. */
	public CompoundTag m_41783_() {
		return null;
	}

	/** shrink */
	public void m_41774_(int amount) {
		count -= amount;
	}
}
