// Stand-in for GeckoLib 4's RawAnimation: a sequence of named animations, each played once, looped or held.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike GeckoLib, loop types form a three-value enum with no DEFAULT, and stages hold no wait
 * ticks.
 */
public final class RawAnimation {
	private final List<Stage> stages = new ArrayList<>();

	private RawAnimation() {
	}

	public static RawAnimation begin() {
		return new RawAnimation();
	}

	public RawAnimation thenPlay(String animationName) {
		return then(animationName, LoopType.PLAY_ONCE);
	}

	public RawAnimation thenLoop(String animationName) {
		return then(animationName, LoopType.LOOP);
	}

	public RawAnimation thenPlayAndHold(String animationName) {
		return then(animationName, LoopType.HOLD_ON_LAST_FRAME);
	}

	private RawAnimation then(String animationName, LoopType loopType) {
		stages.add(new Stage(animationName, loopType));
		return this;
	}

	public List<Stage> getAnimationStages() {
		return stages;
	}

	public record Stage(String animationName, LoopType loopType) {
	}

	public enum LoopType {
		PLAY_ONCE, LOOP, HOLD_ON_LAST_FRAME
	}
}
