// Stand-in for Minecraft 1.20.1's Options: a volume per sound source.
package net.minecraft.client;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.sounds.SoundSource;

public class Options {
	private final Map<SoundSource, Float> volumes = new EnumMap<>(SoundSource.class);

	/** getSoundSourceVolume */
	public float m_92147_(SoundSource source) {
		return volumes.getOrDefault(source, 1.0F);
	}

	public void setSoundSourceVolume(SoundSource source, float volume) {
		volumes.put(source, volume);
	}
}
