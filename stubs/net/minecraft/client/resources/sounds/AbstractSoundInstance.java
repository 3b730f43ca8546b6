// Stand-in for Minecraft 1.20.1's AbstractSoundInstance: a sound with its volume, pitch, position and looping.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
	protected final ResourceLocation f_119570_;
	protected final SoundSource f_119571_;
	protected float f_119573_ = 1.0F;
	protected float f_119574_ = 1.0F;
	protected double f_119575_;
	protected double f_119576_;
	protected double f_119577_;
	protected boolean f_119578_;
	protected int f_119579_;
	protected Attenuation f_119580_ = Attenuation.LINEAR;
	protected boolean f_119582_;

	/**
	 * The random source is dropped and volume() returns the stored value, while the game scales it
	 * by a volume sampled per sound.
	 */
	protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
		this.f_119570_ = sound.m_11660_();
		this.f_119571_ = source;
	}

	@Override
	public ResourceLocation location() {
		return f_119570_;
	}

	@Override
	public SoundSource source() {
		return f_119571_;
	}

	@Override
	public float volume() {
		return f_119573_;
	}

	@Override
	public boolean looping() {
		return f_119578_;
	}

	@Override
	public String toString() {
		return f_119570_ + " " + f_119571_ + " " + f_119573_ + (f_119578_ ? " looping" : "") + (f_119580_ == Attenuation.NONE ? " no attenuation" : "");
	}
}
