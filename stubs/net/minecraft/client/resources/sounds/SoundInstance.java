// Stand-in for Minecraft 1.20.1's SoundInstance: what the sound manager plays.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public interface SoundInstance {
	ResourceLocation location();

	SoundSource source();

	float volume();

	boolean looping();

	enum Attenuation {
		NONE, LINEAR
	}
}
