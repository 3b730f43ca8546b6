// Stand-in for Minecraft 1.20.1's SoundEvent: a sound id with its audible range.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvent {
    private final ResourceLocation location;
    private final float range;

    private SoundEvent(ResourceLocation location, float range) {
        this.location = location;
        this.range = range;
    }

    /** createFixedRangeEvent */
    public static SoundEvent m_262856_(ResourceLocation location, float range) {
        return new SoundEvent(location, range);
    }

    /** createVariableRangeEvent */
    public static SoundEvent m_262824_(ResourceLocation location) {
        return new SoundEvent(location, 16.0F);
    }

    /** getLocation */
    public ResourceLocation m_11660_() {
        return location;
    }

    public float range() {
        return range;
    }
}
