// Stand-in for Minecraft 1.20.1's DamageSources: the factory of damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
	/** mobAttack */
	public DamageSource m_269333_(LivingEntity mob) {
		return new DamageSource(mob);
	}

	public DamageSource fall() {
		return new DamageSource(null);
	}
}
