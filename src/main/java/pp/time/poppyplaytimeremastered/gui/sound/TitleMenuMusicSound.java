/*
 * A music-category sound instance with Attenuation.NONE that also stores a caller-chosen track
 * number, which getTrack returns unchanged. Each time m_7788_ is called, it reads two fields of
 * the Minecraft client singleton and calls m_119609_ as soon as either condition holds.
 */
package pp.time.poppyplaytimeremastered.gui.sound;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/**
 * Client-side looping menu music. Stops itself once a world is loaded or no screen is open.
 */
public final class TitleMenuMusicSound extends AbstractTickableSoundInstance {
    private static final float MENU_VOLUME = 0.85F;

    /**
     * The sound itself never uses this value; it is kept only so getTrack can report which track
     * this instance was built for.
     */
    private final int track;

    public TitleMenuMusicSound(SoundEvent soundEvent, int track) {
        super(soundEvent, SoundSource.MUSIC, RandomSource.m_216327_());
        this.track = track;
        this.f_119578_ = true;
        this.f_119579_ = 0;
        this.f_119582_ = true;
        this.f_119580_ = Attenuation.NONE;
        this.f_119573_ = MENU_VOLUME;
        this.f_119574_ = 1.0F;
        this.f_119575_ = 0.0D;
        this.f_119576_ = 0.0D;
        this.f_119577_ = 0.0D;
    }

    public int getTrack() {
        return this.track;
    }

    @Override
    public void m_7788_() {
        Minecraft minecraft = Minecraft.m_91087_();
        // Either condition alone triggers m_119609_: f_91073_ being non-null, or f_91080_ being
        // null.
        if (minecraft.f_91073_ != null || minecraft.f_91080_ == null) {
            m_119609_();
        }
    }
}
