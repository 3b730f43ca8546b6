// Stand-in for Minecraft 1.20.1's Mob: goals, target, navigation and look control, melee hit and the despawn check.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
	private static final double DESPAWN_DISTANCE_SQR = 128.0D * 128.0D;

	protected final GoalSelector f_21345_ = new GoalSelector();
	protected final GoalSelector f_21346_ = new GoalSelector();
	protected int f_21364_;

	private final PathNavigation navigation = new PathNavigation();
	private final LookControl lookControl = new LookControl(this);
	private LivingEntity target;
	private boolean persistenceRequired;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		if (level != null && !level.f_46443_) {
			this.m_8099_();
		}
	}

	/** registerGoals */
	protected void m_8099_() {
	}

	/** setPersistenceRequired */
	public void m_21530_() {
		persistenceRequired = true;
	}

	public LivingEntity m_5448_() {
		return target;
	}

	public void m_6710_(LivingEntity target) {
		this.target = target;
	}

	public PathNavigation m_21573_() {
		return navigation;
	}

	public LookControl m_21563_() {
		return lookControl;
	}

	/** setAggressive: only the game's arm pose reads it, and no model poses here. */
	public void m_21561_(boolean aggressive) {
	}

	/** doHurtTarget: hits with the attack damage attribute. */
	public boolean m_7327_(Entity target) {
		return target.m_6469_(m_269291_().m_269333_(this), (float) m_21133_(Attributes.f_22281_));
	}

	/** removeWhenFarAway */
	public boolean m_6785_(double distanceToClosestPlayer) {
		return true;
	}

	/** checkDespawn: a mob that may despawn goes when the nearest player is over 128 blocks away. */
	public void m_6043_() {
		Player player = this.m_9236_().nearestPlayer(this);
		if (!persistenceRequired && player != null) {
			double distance = player.m_20280_(this);
			if (distance > DESPAWN_DISTANCE_SQR && m_6785_(distance)) {
				m_146870_();
			}
		}
	}

	/** serverAiStep: target goals, goals by priority, then the mob's own step and its look control. */
	@Override
	protected void m_6140_() {
		f_21346_.tick();
		f_21345_.tick();
		m_8024_();
		lookControl.tick();
	}

	/** customServerAiStep */
	protected void m_8024_() {
	}
}
