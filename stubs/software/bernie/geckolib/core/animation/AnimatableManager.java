// Stand-in for GeckoLib 4's AnimatableManager: the controllers an animatable registered.
package software.bernie.geckolib.core.animation;

import java.util.LinkedHashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoEntity;

public class AnimatableManager {
	private final Map<String, AnimationController<?>> controllers = new LinkedHashMap<>();

	public AnimatableManager(GeoEntity animatable) {
		animatable.registerControllers(new ControllerRegistrar(this));
	}

	public Map<String, AnimationController<?>> getAnimationControllers() {
		return controllers;
	}

	/** Triggers the named animation on the named controller, or on the first that has it when no controller is named. */
	public void tryTriggerAnimation(String controllerName, String animName) {
		for (AnimationController<?> controller : controllers.values()) {
			if ((controllerName == null || controller.getName().equals(controllerName)) && controller.tryTriggerAnimation(animName)) {
				return;
			}
		}
	}

	public record ControllerRegistrar(AnimatableManager manager) {
		public ControllerRegistrar add(AnimationController<?> controller) {
			manager.controllers.put(controller.getName(), controller);
			return this;
		}
	}
}
