// Stand-in for Minecraft 1.20.1's BlockState: here just whether the block collides and its fluid.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class BlockState {
	public static final BlockState AIR = new BlockState(false, null);
	public static final BlockState STONE = new BlockState(true, null);
	public static final BlockState SPAWNER = new BlockState(true, null);
	public static final BlockState WATER = new BlockState(false, "water");
	public static final BlockState LAVA = new BlockState(false, "lava");

	private final boolean solid;
	private final String fluid;

	private BlockState(boolean solid, String fluid) {
		this.solid = solid;
		this.fluid = fluid;
	}

	/** getCollisionShape */
	public VoxelShape m_60812_(Level level, BlockPos pos) {
		// Only a full cube or nothing; the game's shapes can also be partial, as for slabs.
		return solid ? VoxelShape.BLOCK : VoxelShape.EMPTY;
	}

	public boolean isFluid(String name) {
		return name.equals(fluid);
	}
}
