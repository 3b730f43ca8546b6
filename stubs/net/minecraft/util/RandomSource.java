// Stand-in for Minecraft 1.20.1's RandomSource.
package net.minecraft.util;

import java.util.Random;

/**
 * Wraps java.util.Random; Minecraft's RandomSource is an interface, not a class.
 */
public final class RandomSource {
	private final Random random = new Random();

	/** create */
	public static RandomSource m_216327_() {
		return new RandomSource();
	}

	/** nextInt(bound) */
	public int m_188503_(int bound) {
		return random.nextInt(bound);
	}

	/** nextFloat */
	public float m_188501_() {
		return random.nextFloat();
	}
}
