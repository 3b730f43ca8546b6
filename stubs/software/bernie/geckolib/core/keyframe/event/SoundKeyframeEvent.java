// Stand-in for GeckoLib 4's SoundKeyframeEvent: a sound keyframe reached by a playing animation.
package software.bernie.geckolib.core.keyframe.event;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.keyframe.event.data.SoundKeyframeData;

public class SoundKeyframeEvent<T extends GeoEntity> {
	private final SoundKeyframeData keyframeData;

	public SoundKeyframeEvent(SoundKeyframeData keyframeData) {
		this.keyframeData = keyframeData;
	}

	public SoundKeyframeData getKeyframeData() {
		return keyframeData;
	}
}
