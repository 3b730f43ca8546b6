/*
 * Checks the title screen and the menu music. The vanilla TitleScreen is replaced by
 * ProjectPlaytimeTitleScreen, which has its own art and a disc button. The chosen one of four
 * tracks loops on the MUSIC source in place of the vanilla menu music, and nothing plays at zero
 * music volume or inside a world. Clicking the disc cycles the track and saves it to a properties
 * file in the config folder, which a fresh class load reads back clamped to 1..4.
 */
package pp.time.poppyplaytimeremastered;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.fml.loading.FMLPaths;

import pp.time.poppyplaytimeremastered.gui.MenuMusicPreferences;
import pp.time.poppyplaytimeremastered.gui.screen.ProjectPlaytimeTitleScreen;

class MenuTest {
	/**
	 * Its third line holds the saved selectedTrack entry.
	 */
	private static final Path SAVED = FMLPaths.CONFIGDIR.get().resolve("poppyplaytimeremastered-menu.properties");

	private final Minecraft minecraft = new Minecraft();

	MenuTest() {
		TestGame.load();
		// Each test starts on track 1 with a TitleScreen set and ticked once; by then it is
		// expected to have been replaced.
		MenuMusicPreferences.setSelectedTrack(1);
		minecraft.m_91152_(new TitleScreen());
		minecraft.tick();
	}

	private List<String> music() {
		// Ticks first, then lists the ids of playing sounds on the MUSIC source only.
		minecraft.tick();
		return minecraft.m_91106_().playing().stream().filter(sound -> sound.source() == SoundSource.MUSIC).map(sound -> sound.location().toString()).toList();
	}

	private List<String> frame() {
		// Cleared first, so only this frame's lines are returned.
		minecraft.output.clear();
		minecraft.renderFrame(0.0F);
		return minecraft.output;
	}

	@Test
	void titleScreenReplacesVanillaAndDrawsItsOwnArt() {
		assertInstanceOf(ProjectPlaytimeTitleScreen.class, minecraft.f_91080_);
		// Draw order is background, dark fill, vanilla logo, title art, button and disc. The logo
		// sits at x 85 = (427 − 256) / 2 rounded down. The title is 230 wide at x 98 = (427 − 230)
		// / 2 and 57.5 tall = 230 × 256 / 1024.
		assertEquals(List.of("frame ProjectPlaytimeTitleScreen",
				"blit poppyplaytimeremastered:textures/gui/poppyplaytimefactory.png at 0.0,0.0 size 427.0x240.0 uv 0.0,0.0 of 427x240",
				"fill at 0.0,0.0 size 427.0x240.0 color 55000000",
				"blit minecraft:textures/gui/title/minecraft.png at 85.0,10.0 size 256.0x44.0 uv 0.0,0.0 of 256x64",
				"blit poppyplaytimeremastered:textures/gui/poppytitle.png at 98.0,68.0 size 230.0x57.5 uv 0.0,0.0 of 1024x256",
				"blit minecraft:textures/gui/widgets.png at 317.0,156.0 size 20.0x20.0 uv 0.0,66.0 of 256x256",
				"blit poppyplaytimeremastered:textures/gui/menu_music/discopoppyplaytime1.png at 318.0,157.0 size 18.0x18.0 uv 1.0,1.0 of 32x64"), frame());

		// At width 300 the title shrinks to 200 × 50 (200 × 256 / 1024) at x 50 = (300 − 200) / 2.
		minecraft.f_91080_.m_6575_(minecraft, 300, 240);
		assertTrue(frame().contains("blit poppyplaytimeremastered:textures/gui/poppytitle.png at 50.0,68.0 size 200.0x50.0 uv 0.0,0.0 of 1024x256"));
	}

	@Test
	void selectedTrackLoopsInPlaceOfVanillaMenuMusic() {
		assertEquals(List.of("poppyplaytimeremastered:title_music"), music());
		// The vanilla menu music is stopped, and the track loops at 0.85 with no attenuation.
		assertTrue(minecraft.output.contains("sound stop minecraft:music.menu"));
		assertTrue(minecraft.output.contains("sound play poppyplaytimeremastered:title_music MUSIC 0.85 looping no attenuation"));

		List<String> tracks = new ArrayList<>();
		// Tracks 1 to 4 map to title_music, title_music_3, title_music_2 and title_music_4;
		// substring(24) drops the 24-character "poppyplaytimeremastered:" prefix.
		for (int track = 1; track <= 4; track++) {
			MenuMusicPreferences.setSelectedTrack(track);
			tracks.addAll(music());
		}
		assertEquals(List.of("title_music", "title_music_3", "title_music_2", "title_music_4"), tracks.stream().map(id -> id.substring(24)).toList());
	}

	@Test
	void noMenuMusicAtZeroVolumeOrInAWorld() {
		// Music volume 0 plays nothing, 0.5 plays again, and joining a world stops it.
		minecraft.f_91066_.setSoundSourceVolume(SoundSource.MUSIC, 0.0F);
		assertEquals(List.of(), music());
		minecraft.f_91066_.setSoundSourceVolume(SoundSource.MUSIC, 0.5F);
		assertEquals(List.of("poppyplaytimeremastered:title_music"), music());

		ServerLevel level = TestGame.level();
		minecraft.loadWorld(level, TestGame.player(level, 0.5D, 0.5D, false));
		assertEquals(List.of(), music());
	}

	@Test
	void discButtonCyclesSavesAndSwitchesTrack() throws Exception {
		music();
		// (320, 160) lies inside the 20×20 button at (317, 156), so the disc is drawn with its
		// highlighted texture.
		minecraft.mouseX = 320;
		minecraft.mouseY = 160;
		assertTrue(frame().contains("blit poppyplaytimeremastered:textures/gui/menu_music/discopoppyplaytime1blanco.png at 318.0,157.0 size 18.0x18.0 uv 1.0,1.0 of 32x64"));
		List<String> saved = new ArrayList<>();
		List<String> played = new ArrayList<>();
		// Each click stops all sound at once and saves the next track, wrapping 4 → 1; music()
		// then starts that track.
		for (int click = 0; click < 4; click++) {
			minecraft.click();
			assertTrue(minecraft.m_91106_().playing().isEmpty());
			saved.add(Files.readAllLines(SAVED).get(2));
			played.addAll(music());
		}
		assertEquals(List.of("selectedTrack=2", "selectedTrack=3", "selectedTrack=4", "selectedTrack=1"), saved);
		assertEquals(List.of("title_music_3", "title_music_2", "title_music_4", "title_music"), played.stream().map(id -> id.substring(24)).toList());

		// A fifth click leaves track 2, and with the mouse moved off, the plain track-2 disc is
		// drawn.
		minecraft.click();
		minecraft.mouseX = 0;
		assertTrue(frame().contains("blit poppyplaytimeremastered:textures/gui/menu_music/discopoppyplaytime2.png at 318.0,157.0 size 18.0x18.0 uv 1.0,1.0 of 32x64"));
	}

	@Test
	void savedTrackIsReadBackClampedAtNextStart() throws Exception {
		Files.createDirectories(SAVED.getParent());
		List<Integer> read = new ArrayList<>();
		// 3 stays 3, 9 is clamped to 4, −2 to 1, a non-number gives 1 and a missing key gives 1,
		// as does the deleted file.
		for (String saved : List.of("selectedTrack=3", "selectedTrack=9", "selectedTrack=-2", "selectedTrack=abc", "other=2")) {
			Files.writeString(SAVED, saved);
			read.add(selectedTrackAtNextStart());
		}
		Files.delete(SAVED);
		read.add(selectedTrackAtNextStart());
		assertEquals(List.of(3, 4, 1, 1, 1, 1), read);
	}

	private static int selectedTrackAtNextStart() throws Exception {
		// Loads MenuMusicPreferences anew from its own code location under the platform loader, so
		// its static state comes from the file again and not from this JVM's copy;
		// getSelectedTrack is static, hence invoke(null).
		URL classes = MenuMusicPreferences.class.getProtectionDomain().getCodeSource().getLocation();
		try (URLClassLoader game = new URLClassLoader(new URL[] {classes}, ClassLoader.getPlatformClassLoader())) {
			return (int) game.loadClass(MenuMusicPreferences.class.getName()).getMethod("getSelectedTrack").invoke(null);
		}
	}
}
