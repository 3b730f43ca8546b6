// Stand-in for Minecraft 1.20.1's SoundEvent: a sound id (the audible range is left to the sound engine, which is not here).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvent {
	private final ResourceLocation location;

	private SoundEvent(ResourceLocation location) {
		this.location = location;
	}

	/** createFixedRangeEvent */
	public static SoundEvent m_262856_(ResourceLocation location, float range) {
		return new SoundEvent(location);
	}

	/** createVariableRangeEvent */
	public static SoundEvent m_262824_(ResourceLocation location) {
		return new SoundEvent(location);
	}

	/** getLocation */
	public ResourceLocation m_11660_() {
		return location;
	}
}
