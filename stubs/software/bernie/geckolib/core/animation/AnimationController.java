// Stand-in for GeckoLib 4's AnimationController: each frame plays its triggered animation, or what its predicate sets, and fires the sound keyframes it passes.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.keyframe.event.SoundKeyframeEvent;
import software.bernie.geckolib.core.keyframe.event.data.SoundKeyframeData;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.model.GeoModel;

public class AnimationController<T extends GeoEntity> {
	private final T animatable;
	private final String name;
	private final AnimationStateHandler<T> stateHandler;
	private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
	private SoundKeyframeHandler<T> soundKeyframeHandler;
	private RawAnimation currentAnimation;
	private RawAnimation triggeredAnimation;
	private RawAnimation playing;
	private String playingStage;
	private double startTick;
	private double lastTick;

	/**
	 * The transition time is ignored, so a new animation starts at once; GeckoLib blends into it
	 * over that many ticks.
	 */
	public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> stateHandler) {
		this.animatable = animatable;
		this.name = name;
		this.stateHandler = stateHandler;
	}

	public AnimationController<T> setSoundKeyframeHandler(SoundKeyframeHandler<T> handler) {
		this.soundKeyframeHandler = handler;
		return this;
	}

	public AnimationController<T> triggerableAnim(String animName, RawAnimation animation) {
		triggerableAnimations.put(animName, animation);
		return this;
	}

	public void setAnimation(RawAnimation animation) {
		currentAnimation = animation;
	}

	public String getName() {
		return name;
	}

	public SoundKeyframeHandler<T> getSoundKeyframeHandler() {
		return soundKeyframeHandler;
	}

	/** The name of the animation playing at the last frame, or null. */
	public String getCurrentAnimationName() {
		return playingStage;
	}

	public boolean tryTriggerAnimation(String animName) {
		RawAnimation animation = triggerableAnimations.get(animName);
		if (animation == null) {
			return false;
		}
		triggeredAnimation = animation;
		playing = null;
		return true;
	}

	/** One frame at the given tick, with the animations of the animatable's animation file. */
	public void process(double tick, Map<String, GeoModel.Animation> animations) {
		RawAnimation next = triggeredAnimation;
		if (next == null) {
			next = stateHandler.handle(new AnimationState<>(this)) == PlayState.CONTINUE ? currentAnimation : null;
		}
		if (next != playing) {
			playing = next;
			startTick = tick;
			lastTick = -1.0D;
		}
		playingStage = null;
		if (playing == null) {
			return;
		}
		double elapsed = tick - startTick;
		double offset = 0.0D;
		for (RawAnimation.Stage stage : playing.getAnimationStages()) {
			GeoModel.Animation animation = animations.get(stage.animationName());
			if (animation == null) {
				// Throws when the animation is missing; GeckoLib prints an error and plays nothing
				// instead.
				throw new IllegalStateException("Unable to find animation: " + stage.animationName());
			}
			boolean loop = stage.loopType() == RawAnimation.LoopType.LOOP && animation.lengthTicks() > 0.0D;
			fireSoundKeyframes(animation, offset, loop, elapsed);
			if (loop || stage.loopType() == RawAnimation.LoopType.HOLD_ON_LAST_FRAME || elapsed < offset + animation.lengthTicks()) {
				playingStage = stage.animationName();
				break;
			}
			offset += animation.lengthTicks();
		}
		lastTick = elapsed;
		if (playingStage == null) {
			triggeredAnimation = null;
			playing = null;
		}
	}

	private void fireSoundKeyframes(GeoModel.Animation animation, double offset, boolean loop, double elapsed) {
		for (SoundKeyframeData keyframe : animation.sounds()) {
			for (double at = offset + keyframe.getStartTick(); at <= elapsed; at += animation.lengthTicks()) {
				if (at > lastTick && soundKeyframeHandler != null) {
					soundKeyframeHandler.handle(new SoundKeyframeEvent<>(keyframe));
				}
				if (!loop) {
					break;
				}
			}
		}
	}

	@FunctionalInterface
	public interface AnimationStateHandler<A extends GeoEntity> {
		PlayState handle(AnimationState<A> state);
	}

	@FunctionalInterface
	public interface SoundKeyframeHandler<A extends GeoEntity> {
		void handle(SoundKeyframeEvent<A> event);
	}
}
