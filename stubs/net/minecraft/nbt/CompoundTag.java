// Stand-in for Minecraft 1.20.1's CompoundTag: named int values (the only kind the mod stores).
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
	private final Map<String, Integer> values = new HashMap<>();

	/** getInt: 0 when missing */
	public int m_128451_(String key) {
		return values.getOrDefault(key, 0);
	}

	/** putInt */
	public void m_128405_(String key, int value) {
		values.put(key, value);
	}

	/** remove */
	public void m_128473_(String key) {
		values.remove(key);
	}
}
