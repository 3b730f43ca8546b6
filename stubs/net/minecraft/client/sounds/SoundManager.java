// Stand-in for Minecraft 1.20.1's SoundManager: keeps the playing sounds, ticks tickable ones, and prints each play and stop.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class SoundManager {
	private final Minecraft minecraft;
	private final List<SoundInstance> playing = new ArrayList<>();

	public SoundManager(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	/** play */
	public void m_120367_(SoundInstance sound) {
		playing.add(sound);
		minecraft.print("sound play " + sound);
	}

	/** stop */
	public void m_120399_(SoundInstance sound) {
		if (playing.remove(sound)) {
			minecraft.print("sound stop " + sound.location());
		}
	}

	/** isActive */
	public boolean m_120403_(SoundInstance sound) {
		return playing.contains(sound);
	}

	/** stop every playing sound with this id and source */
	public void m_120386_(ResourceLocation id, SoundSource source) {
		for (SoundInstance sound : List.copyOf(playing)) {
			if (sound.location().equals(id) && sound.source() == source) {
				m_120399_(sound);
			}
		}
	}

	public List<SoundInstance> playing() {
		return List.copyOf(playing);
	}

	/** Ticks tickable sounds and drops the stopped ones; a one-shot effect has ended by the next tick, music plays on. */
	public void tick() {
		for (SoundInstance sound : List.copyOf(playing)) {
			if (sound instanceof AbstractTickableSoundInstance tickable) {
				if (!tickable.m_7801_()) {
					tickable.m_7788_();
				}
				if (tickable.m_7801_()) {
					m_120399_(sound);
				}
			} else if (!sound.looping() && sound.source() != SoundSource.MUSIC) {
				playing.remove(sound);
			}
		}
	}
}
