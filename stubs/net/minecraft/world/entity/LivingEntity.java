// Stand-in for Minecraft 1.20.1's LivingEntity: health, attributes, hurt with invulnerability ticks, death, travel and the tick that runs the server AI step.
package net.minecraft.world.entity;

import java.util.Map;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
	private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
	private static final double GRAVITY = 0.08D;

	public float f_20883_;
	public float f_20884_;
	public float f_20885_;
	public float f_20886_;
	public int f_20916_;
	public int f_20917_;
	public int f_20919_;
	public int f_19802_;

	private final Map<Attribute, AttributeInstance> attributes;
	private float lastHurt;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		this.attributes = DefaultAttributes.m_22297_(type).createInstances();
		this.m_21153_(this.m_21233_());
	}

	@Override
	protected void m_8097_() {
		this.f_19804_.m_135372_(DATA_HEALTH_ID, 1.0F);
	}

	/** getAttribute */
	public AttributeInstance m_21051_(Attribute attribute) {
		return attributes.get(attribute);
	}

	/** getAttributeValue */
	public double m_21133_(Attribute attribute) {
		return m_21051_(attribute).m_22135_();
	}

	public float m_21233_() {
		return (float) m_21133_(Attributes.f_22276_);
	}

	public float m_21223_() {
		return this.f_19804_.m_135370_(DATA_HEALTH_ID);
	}

	public void m_21153_(float health) {
		this.f_19804_.m_135381_(DATA_HEALTH_ID, Math.max(0.0F, Math.min(m_21233_(), health)));
	}

	/** isDeadOrDying */
	public boolean m_21224_() {
		return m_21223_() <= 0.0F;
	}

	@Override
	public boolean m_6084_() {
		return super.m_6084_() && !m_21224_();
	}

	@Override
	public boolean m_6094_() {
		return m_6084_();
	}

	/** canBreatheUnderwater */
	public boolean m_6040_() {
		return false;
	}

	/** hurt: refused on the client and when dying; within the invulnerability ticks only the part above the last hit applies. */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (this.m_9236_().f_46443_ || m_21224_()) {
			return false;
		}
		float dealt = amount;
		if (f_19802_ > 10) {
			if (amount <= lastHurt) {
				return false;
			}
			dealt = amount - lastHurt;
		} else {
			f_19802_ = 20;
			m_6053_(m_146908_());
		}
		lastHurt = amount;
		// Damage comes straight off health, with no armor, absorption or knockback, which the game
		// applies first.
		m_21153_(m_21223_() - dealt);
		if (m_21224_()) {
			m_6667_(source);
		} else {
			m_6677_(source);
		}
		return true;
	}

	/** animateHurt */
	public void m_6053_(float yaw) {
		f_20917_ = 10;
		f_20916_ = f_20917_;
	}

	/** playHurtSound: a plain living entity has no hurt sound. */
	protected void m_6677_(DamageSource source) {
	}

	/** die: no loot or experience drops here. */
	public void m_6667_(DamageSource source) {
	}

	@Override
	public void m_6074_() {
		m_6469_(new DamageSource(null), Float.MAX_VALUE);
	}

	/** causeFallDamage: one point a block past three. */
	@Override
	public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
		int damage = (int) Math.ceil((fallDistance - 3.0F) * multiplier);
		return damage > 0 && m_6469_(source, damage);
	}

	public void m_5616_(float yaw) {
		f_20885_ = yaw;
	}

	public void m_5618_(float yaw) {
		f_20883_ = yaw;
	}

	/** travel: gravity, then the move by the delta movement. */
	public void m_7023_(Vec3 input) {
		// Input is ignored and there is no friction or air drag, so horizontal motion never slows;
		// the game scales motion by both each tick.
		Vec3 motion = m_20184_();
		if (!m_20068_()) {
			motion = new Vec3(motion.f_82479_, motion.f_82480_ - GRAVITY, motion.f_82481_);
		}
		move(motion);
	}

	/** serverAiStep */
	protected void m_6140_() {
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		f_20884_ = f_20883_;
		f_20886_ = f_20885_;
		if (f_20916_ > 0) {
			f_20916_--;
		}
		if (f_19802_ > 0) {
			f_19802_--;
		}
		if (m_21224_()) {
			f_20919_++;
			if (f_20919_ >= 20 && !this.m_9236_().f_46443_) {
				m_146870_();
			}
		}
		if (!this.m_9236_().f_46443_) {
			if (!m_21224_()) {
				m_6140_();
			}
			m_7023_(Vec3.f_82478_);
		}
	}

	@Override
	public void syncFrom(Entity source) {
		super.syncFrom(source);
		if (source instanceof LivingEntity living) {
			f_20883_ = living.f_20883_;
			f_20885_ = living.f_20885_;
		}
	}
}
