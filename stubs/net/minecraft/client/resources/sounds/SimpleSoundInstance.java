// Stand-in for Minecraft 1.20.1's SimpleSoundInstance: a sound played once at a place.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class SimpleSoundInstance extends AbstractSoundInstance {
	public SimpleSoundInstance(SoundEvent sound, SoundSource source, float volume, double x, double y, double z) {
		super(sound, source, RandomSource.m_216327_());
		this.f_119573_ = volume;
		this.f_119575_ = x;
		this.f_119576_ = y;
		this.f_119577_ = z;
	}
}
