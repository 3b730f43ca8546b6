// Stand-in for Minecraft 1.20.1's LookControl: turns the mob's head toward what it is told to look at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
	private final Mob mob;
	private Entity lookAt;

	public LookControl(Mob mob) {
		this.mob = mob;
	}

	/** setLookAt */
	public void m_24960_(Entity entity, float maxYawChange, float maxPitchChange) {
		this.lookAt = entity;
	}

	public void tick() {
		if (lookAt != null) {
			double dx = lookAt.m_20185_() - mob.m_20185_();
			double dz = lookAt.m_20189_() - mob.m_20189_();
			mob.m_5616_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
			lookAt = null;
		}
	}
}
