// Stand-in for Minecraft 1.20.1's BlockPos: integer block coordinates.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
	/** relative: the neighbour on the given side. */
	public BlockPos m_121945_(Direction direction) {
		return new BlockPos(x + direction.stepX, y + direction.stepY, z + direction.stepZ);
	}

	/** containing: the block a point lies in. */
	public static BlockPos containing(double x, double y, double z) {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}
}
