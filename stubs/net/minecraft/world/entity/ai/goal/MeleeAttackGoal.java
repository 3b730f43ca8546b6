// Stand-in for Minecraft 1.20.1's MeleeAttackGoal: hits the target when in reach and the cooldown is over (no path finding).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
	private static final int ATTACK_INTERVAL = 20;

	protected final PathfinderMob f_25540_;
	private int ticksUntilNextAttack;

	public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
		this.f_25540_ = mob;
	}

	@Override
	public boolean m_8036_() {
		LivingEntity target = f_25540_.m_5448_();
		return target != null && target.m_6084_();
	}

	@Override
	public void m_8056_() {
		f_25540_.m_21561_(true);
		ticksUntilNextAttack = 0;
	}

	@Override
	public void m_8041_() {
		f_25540_.m_21561_(false);
	}

	@Override
	public void m_8037_() {
		// The mob is never steered toward the target, so it only hits what comes within reach; the
		// game moves it along a path and swings its arm.
		LivingEntity target = f_25540_.m_5448_();
		if (target != null) {
			f_25540_.m_21563_().m_24960_(target, 30.0F, 30.0F);
			ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
			m_6739_(target, f_25540_.m_20280_(target));
		}
	}

	/** checkAndPerformAttack */
	protected void m_6739_(LivingEntity target, double distanceToTargetSqr) {
		if (distanceToTargetSqr <= m_6639_(target) && m_25564_()) {
			m_25563_();
			f_25540_.m_7327_(target);
		}
	}

	/** resetAttackCooldown */
	protected void m_25563_() {
		ticksUntilNextAttack = ATTACK_INTERVAL;
	}

	/** isTimeToAttack */
	protected boolean m_25564_() {
		return ticksUntilNextAttack <= 0;
	}

	/** getAttackReachSqr */
	protected double m_6639_(LivingEntity target) {
		return f_25540_.m_20205_() * 2.0F * f_25540_.m_20205_() * 2.0F + target.m_20205_();
	}
}
