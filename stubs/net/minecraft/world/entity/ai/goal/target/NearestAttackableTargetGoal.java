// Stand-in for Minecraft 1.20.1's NearestAttackableTargetGoal: targets the nearest living entity of a type within follow range (no creative or spectator players).
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
	private final Mob mob;
	private final Class<T> targetType;
	private T target;

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
		this.mob = mob;
		this.targetType = targetType;
	}

	@Override
	public boolean m_8036_() {
		// The must-see flag is ignored and the search runs on every call; the game searches on a
		// random one tick in ten and can require line of sight.
		double range = mob.m_21133_(Attributes.f_22277_);
		target = mob.m_9236_().m_6443_(targetType, mob.m_20191_().m_82377_(range, 4.0D, range), this::canTarget).stream()
				.min(Comparator.comparingDouble(candidate -> candidate.m_20280_(mob))).orElse(null);
		return target != null;
	}

	@Override
	public boolean m_8045_() {
		LivingEntity current = mob.m_5448_();
		double range = mob.m_21133_(Attributes.f_22277_);
		return current != null && canTarget(current) && mob.m_20280_(current) <= range * range;
	}

	@Override
	public void m_8056_() {
		mob.m_6710_(target);
	}

	@Override
	public void m_8041_() {
		mob.m_6710_(null);
		target = null;
	}

	private boolean canTarget(LivingEntity candidate) {
		return candidate.m_6084_() && !(candidate instanceof Player player && (player.m_7500_() || player.m_5833_()));
	}
}
