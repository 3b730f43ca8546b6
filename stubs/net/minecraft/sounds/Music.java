// Stand-in for Minecraft 1.20.1's Music: the sound a music track plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class Music {
	private final Holder<SoundEvent> event;

	public Music(Holder<SoundEvent> event) {
		this.event = event;
	}

	/** getEvent */
	public Holder<SoundEvent> m_263193_() {
		return event;
	}
}
