// Stand-in for GeckoLib 4's GeoEntity: an animated entity; triggerAnim on the server reaches the client copy, as the library's packet would.
package software.bernie.geckolib.animatable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

public interface GeoEntity {
	void registerControllers(AnimatableManager.ControllerRegistrar controllers);

	AnimatableInstanceCache getAnimatableInstanceCache();

	default void triggerAnim(String controllerName, String animName) {
		Entity entity = (Entity) this;
		Level level = entity.m_9236_();
		if (level.f_46443_) {
			getAnimatableInstanceCache().getManagerForId(entity.m_19879_()).tryTriggerAnimation(controllerName, animName);
			return;
		}
		level.animations.add(entity.m_19879_() + " " + controllerName + " " + animName);
		if (level.watcher != null && level.watcher.m_6815_(entity.m_19879_()) instanceof GeoEntity copy) {
			copy.triggerAnim(controllerName, animName);
		}
	}
}
