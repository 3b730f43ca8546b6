/*
 * Runs on every client tick to put ProjectPlaytimeTitleScreen in place of a plain TitleScreen and
 * to keep one TitleMenuMusicSound, held in the static field menuMusic, playing while a menu is
 * open and no world is loaded. The track comes from MenuMusicPreferences on each tick.
 * refreshMenuMusic drops the current instance so that the next tick builds one for the newly
 * chosen track.
 */
package pp.time.poppyplaytimeremastered.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.sounds.Musics;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import pp.time.poppyplaytimeremastered.gui.screen.ProjectPlaytimeTitleScreen;
import pp.time.poppyplaytimeremastered.gui.sound.TitleMenuMusicSound;
import pp.time.poppyplaytimeremastered.registry.ModSounds;

@Mod.EventBusSubscriber(modid = "poppyplaytimeremastered", value = Dist.CLIENT)
public final class ClientMenuEvents {
    private static TitleMenuMusicSound menuMusic;
    private static int activeTrack = -1;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so the checks run once per tick rather than twice.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        // Swap the vanilla title screen for the custom one
        if (minecraft.f_91073_ == null && minecraft.f_91080_ != null && minecraft.f_91080_.getClass() == TitleScreen.class) {
            // The exact class match leaves ProjectPlaytimeTitleScreen, a TitleScreen subclass,
            // alone, so the custom screen is not rebuilt on every tick.
            minecraft.m_91152_(new ProjectPlaytimeTitleScreen());
            // Music handling waits until the next tick, when the new screen is current.
            return;
        }

        if (shouldPlayMenuMusic(minecraft)) {
            // Silence the vanilla menu music so only the selected track plays
            minecraft.m_91397_().m_120186_();
            // This runs on every tick while menu music is wanted, so vanilla music that starts
            // later is cut again.
            minecraft.m_91106_().m_120386_(Musics.f_11645_.m_263193_().m_203334_().m_11660_(), SoundSource.MUSIC);
            int selectedTrack = MenuMusicPreferences.getSelectedTrack();
            // A track change is noticed by comparing the playing instance's track with the saved
            // choice. The instance is then dropped, and the creation check below builds a new one.
            if (menuMusic != null && menuMusic.getTrack() != selectedTrack) {
                minecraft.m_91106_().m_120399_(menuMusic);
                menuMusic = null;
                activeTrack = -1;
            }
            float musicVolume = minecraft.f_91066_.m_92147_(SoundSource.MUSIC);
            // At zero volume no sound is kept. A new one is created on the first tick after the
            // volume rises above zero.
            if (musicVolume <= 0.0F) {
                if (menuMusic != null) {
                    minecraft.m_91106_().m_120399_(menuMusic);
                    menuMusic = null;
                    activeTrack = -1;
                }
                return;
            }

            // A new instance is made when there is none, when menuMusic.m_7801_() is true, or when
            // m_120403_ returns false for it.
            if (menuMusic == null || menuMusic.m_7801_() || !minecraft.m_91106_().m_120403_(menuMusic)) {
                menuMusic = new TitleMenuMusicSound(ModSounds.getTitleMusicForTrack(selectedTrack), selectedTrack);
                activeTrack = selectedTrack;
                minecraft.m_91106_().m_120367_(menuMusic);
            }
        } else if (menuMusic != null) {
            // Once a world is loaded or no screen is open, the instance is stopped and cleared.
            minecraft.m_91106_().m_120399_(menuMusic);
            menuMusic = null;
            activeTrack = -1;
        }
    }

    public static void refreshMenuMusic() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (menuMusic != null) {
            minecraft.m_91106_().m_120399_(menuMusic);
            menuMusic = null;
        }
        activeTrack = -1;
    }

    private static boolean shouldPlayMenuMusic(Minecraft minecraft) {
        return minecraft.f_91073_ == null && minecraft.f_91080_ != null;
    }

    private ClientMenuEvents() {
    }
}
