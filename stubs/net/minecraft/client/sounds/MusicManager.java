// Stand-in for Minecraft 1.20.1's MusicManager: plays the vanilla menu music while no world is loaded.
package net.minecraft.client.sounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.Musics;
import net.minecraft.sounds.SoundSource;

public class MusicManager {
	private static final int DELAY_AFTER_STOP = 100;

	private final Minecraft minecraft;
	private SoundInstance current;
	private int nextSongDelay;

	public MusicManager(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public void tick() {
		if (current != null && !minecraft.m_91106_().m_120403_(current)) {
			current = null;
		}
		// Menu music alone plays, and only without a level; the game picks music by situation,
		// with random delays.
		if (current == null && minecraft.f_91073_ == null && --nextSongDelay <= 0) {
			current = new SimpleSoundInstance(Musics.f_11645_.m_263193_().m_203334_(), SoundSource.MUSIC, 1.0F, 0.0D, 0.0D, 0.0D);
			minecraft.m_91106_().m_120367_(current);
		}
	}

	/** stopPlaying */
	public void m_120186_() {
		if (current != null) {
			minecraft.m_91106_().m_120399_(current);
			current = null;
		}
		nextSongDelay += DELAY_AFTER_STOP;
	}
}
