/*
 * A looping, tickable sound bound to one BoxyBooEntity. It starts at the entity's position with
 * volume 0.35 and LINEAR attenuation. Each tick, m_7788_ moves the sound to the entity and scales
 * the volume down linearly to zero at 16 blocks from f_91074_. It calls m_119609_ when the entity
 * reports m_213877_, when its music box is off, when f_91074_ is null, or when the distance
 * reaches 16. ClientRuntimeEvents uses canPlayFor to decide whether a cached instance can be kept.
 */
package pp.time.poppyplaytimeremastered.boxyboo.client.sound;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

import pp.time.poppyplaytimeremastered.boxyboo.entity.BoxyBooEntity;
import pp.time.poppyplaytimeremastered.registry.ModSounds;

public final class BoxyBooMusicBoxSound extends AbstractTickableSoundInstance {
	private static final float MAX_DISTANCE = 16.0F;
	private static final float BASE_VOLUME = 0.35F;

	private final BoxyBooEntity entity;

	public BoxyBooMusicBoxSound(BoxyBooEntity entity) {
		super(ModSounds.BOXY_BOO_MUSIC_BOX.get(), SoundSource.HOSTILE, RandomSource.m_216327_());
		this.entity = entity;
		// f_119578_ true with f_119579_ 0 sets looping with no delay between repeats.
		this.f_119578_ = true;
		this.f_119579_ = 0;
		this.f_119580_ = SoundInstance.Attenuation.LINEAR;
		this.f_119573_ = BASE_VOLUME;
		this.f_119574_ = 1.0F;
		this.f_119575_ = entity.m_20185_();
		this.f_119576_ = entity.m_20186_();
		this.f_119577_ = entity.m_20189_();
	}

	public int getEntityId() {
		return entity.m_19879_();
	}

	/**
	 * The entity is compared by identity, so a new entity object that reuses the same id fails
	 * even if its music box is on.
	 */
	public boolean canPlayFor(BoxyBooEntity entity) {
		return this.entity == entity && entity.isMusicBoxActive();
	}

	@Override
	public void m_7788_() {
		if (entity.m_213877_() || !entity.isMusicBoxActive()) {
			m_119609_();
			return;
		}

		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91074_ == null) {
			m_119609_();
			return;
		}

		this.f_119575_ = entity.m_20185_();
		this.f_119576_ = entity.m_20186_();
		this.f_119577_ = entity.m_20189_();

		// The square root of m_20280_ gives the distance that is compared against MAX_DISTANCE.
		double distance = Math.sqrt(minecraft.f_91074_.m_20280_(entity));
		if (distance >= MAX_DISTANCE) {
			m_119609_();
			return;
		}

		// For example, at distance 4 the falloff is 0.75 and the volume 0.2625; at distance 12 the
		// falloff is 0.25 and the volume 0.0875.
		float falloff = (float) (1.0 - (distance / MAX_DISTANCE));
		this.f_119573_ = BASE_VOLUME * Math.max(0.0F, falloff);
	}
}
