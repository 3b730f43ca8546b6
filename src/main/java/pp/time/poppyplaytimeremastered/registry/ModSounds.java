/*
 * Declares fourteen sound events through one deferred register, each built with m_262856_ from a
 * location whose path equals its registry name and with the shared SOUND_RANGE. Eight cover Boxy
 * Boo actions, two cover its music box and jumpscare, and four are title-screen tracks.
 * getTitleMusicForTrack turns a track number into one of those four, resolving the entry at call
 * time.
 */
package pp.time.poppyplaytimeremastered.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registry for the mod's sound events. Each registered id has to match its key in the mod's sounds.json.
 */
public final class ModSounds {
    /**
     * The audible range, in blocks, given to every sound event registered here.
     */
    private static final float SOUND_RANGE = 16.0F;

    /**
     * Every RegistryObject below is added to this register during class initialisation, while the
     * SoundEvent suppliers themselves run only once the register is attached to the mod bus and
     * fires.
     */
    public static final DeferredRegister<SoundEvent> REGISTER =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "poppyplaytimeremastered");

    // Boxy Boo attack / animation
    public static final RegistryObject<SoundEvent> BOXYBOOARM = REGISTER.register("boxybooarm",
            () -> SoundEvent.m_262856_(
                    new ResourceLocation("poppyplaytimeremastered", "boxybooarm"), SOUND_RANGE));

    /**
     * As in every entry, the registry name and the location path are identical, and the range
     * comes from SOUND_RANGE; changing only one of the two strings would make the registered id
     * and the event's own location differ.
     */
    public static final RegistryObject<SoundEvent> BOXYBOOSHOOTARM3 = REGISTER.register("boxybooshootarm3",
            () -> SoundEvent.m_262856_(
                    new ResourceLocation("poppyplaytimeremastered", "boxybooshootarm3"), SOUND_RANGE));

    public static final RegistryObject<SoundEvent> BOXYBOOATTACK5 = REGISTER.register("boxybooattack5",
            () -> SoundEvent.m_262856_(
                    new ResourceLocation("poppyplaytimeremastered", "boxybooattack5"), SOUND_RANGE));

    public static final RegistryObject<SoundEvent> BOXYBOOSHOOTARM = REGISTER.register("boxybooshootarm",
            () -> SoundEvent.m_262856_(
                    new ResourceLocation("poppyplaytimeremastered", "boxybooshootarm"), SOUND_RANGE));

    public static final RegistryObject<SoundEvent> BOXYBOOCHARGING = REGISTER.register("boxyboocharging",
            () -> SoundEvent.m_262856_(
                    new ResourceLocation("poppyplaytimeremastered", "boxyboocharging"), SOUND_RANGE));

    public static final RegistryObject<SoundEvent> BOXYBOOFOOTSTEPS = REGISTER.register("boxyboofootsteps",
            () -> SoundEvent.m_262856_(
                    new ResourceLocation("poppyplaytimeremastered", "boxyboofootsteps"), SOUND_RANGE));

    public static final RegistryObject<SoundEvent> BOXYBOOLAND = REGISTER.register("boxybooland",
            () -> SoundEvent.m_262856_(
                    new ResourceLocation("poppyplaytimeremastered", "boxybooland"), SOUND_RANGE));

    public static final RegistryObject<SoundEvent> BOXYBOOATTACK = REGISTER.register("boxybooattack",
            () -> SoundEvent.m_262856_(
                    new ResourceLocation("poppyplaytimeremastered", "boxybooattack"), SOUND_RANGE));

    // Boxy Boo music box and jumpscare
    public static final RegistryObject<SoundEvent> BOXY_BOO_MUSIC_BOX = REGISTER.register("boxy_boo_music_box",
            () -> SoundEvent.m_262856_(
                    new ResourceLocation("poppyplaytimeremastered", "boxy_boo_music_box"), SOUND_RANGE));

    public static final RegistryObject<SoundEvent> BOXY_BOO_JUMPSCARE = REGISTER.register("boxy_boo_jumpscare",
            () -> SoundEvent.m_262856_(
                    new ResourceLocation("poppyplaytimeremastered", "boxy_boo_jumpscare"), SOUND_RANGE));

    // Title screen music tracks
    public static final RegistryObject<SoundEvent> TITLE_MUSIC = REGISTER.register("title_music",
            () -> SoundEvent.m_262856_(
                    new ResourceLocation("poppyplaytimeremastered", "title_music"), SOUND_RANGE));

    /**
     * Field suffixes are not track numbers, so renaming or reordering these four fields needs a
     * matching change in getTitleMusicForTrack.
     */
    public static final RegistryObject<SoundEvent> TITLE_MUSIC_2 = REGISTER.register("title_music_2",
            () -> SoundEvent.m_262856_(
                    new ResourceLocation("poppyplaytimeremastered", "title_music_2"), SOUND_RANGE));

    public static final RegistryObject<SoundEvent> TITLE_MUSIC_3 = REGISTER.register("title_music_3",
            () -> SoundEvent.m_262856_(
                    new ResourceLocation("poppyplaytimeremastered", "title_music_3"), SOUND_RANGE));

    public static final RegistryObject<SoundEvent> TITLE_MUSIC_4 = REGISTER.register("title_music_4",
            () -> SoundEvent.m_262856_(
                    new ResourceLocation("poppyplaytimeremastered", "title_music_4"), SOUND_RANGE));

    /**
     * @return the title music for the given track. Track 2 plays {@link #TITLE_MUSIC_3}, track 3 plays
     * {@link #TITLE_MUSIC_2}, track 4 plays {@link #TITLE_MUSIC_4}; any other track plays {@link #TITLE_MUSIC}.
     */
    public static SoundEvent getTitleMusicForTrack(int track) {
        // Each branch calls get(), so this must run only after the sound register has been
        // populated; the result is the registered SoundEvent instance rather than a new one.
        return switch (track) {
            case 2 -> TITLE_MUSIC_3.get();
            case 3 -> TITLE_MUSIC_2.get();
            case 4 -> TITLE_MUSIC_4.get();
            // Covers track 1 as well as 0, negatives and anything above 4, so an unexpected number
            // never fails and plays TITLE_MUSIC instead; for example, track 7 and track -1 both
            // return it.
            default -> TITLE_MUSIC.get();
        };
    }

    /**
     * Not instantiable, since the class only holds static registrations.
     */
    private ModSounds() {
    }
}
