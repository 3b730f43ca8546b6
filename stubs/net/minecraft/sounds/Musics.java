// Stand-in for Minecraft 1.20.1's Musics: the vanilla menu music.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class Musics {
	private static final SoundEvent MENU_EVENT = SoundEvent.m_262824_(new ResourceLocation("minecraft", "music.menu"));
	/** MENU */
	public static final Music f_11645_ = new Music(() -> MENU_EVENT);

	private Musics() {
	}
}
