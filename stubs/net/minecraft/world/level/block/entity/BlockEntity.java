// Stand-in for Minecraft 1.20.1's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;

public class BlockEntity {
	private final BlockPos pos;

	public BlockEntity(BlockPos pos) {
		this.pos = pos;
	}

	public BlockPos getBlockPos() {
		return pos;
	}

	/** setChanged: no chunk is saved here. */
	public void m_6596_() {
	}
}
