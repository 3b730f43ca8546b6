// Stand-in for Minecraft 1.20.1's SoundSource: the volume categories the mod and the game use.
package net.minecraft.sounds;

public enum SoundSource {
	MUSIC, HOSTILE, NEUTRAL
}
