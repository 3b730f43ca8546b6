// Stand-in for Minecraft 1.20.1's Entity (with Forge's additions): position, rotation, motion, size, synced data and the move step.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	private static int nextId = 1;

	protected final SynchedEntityData f_19804_;
	protected final RandomSource f_19796_ = RandomSource.m_216327_();
	public double f_19854_;
	public double f_19855_;
	public double f_19856_;
	public float f_19859_;
	public float f_19860_;
	public float f_19789_;
	public boolean f_19812_;
	public int f_19797_;

	private final EntityType<?> type;
	private final Level level;
	private final CompoundTag persistentData = new CompoundTag();
	private int id = nextId++;
	private double x;
	private double y;
	private double z;
	private float yRot;
	private float xRot;
	private Vec3 deltaMovement = Vec3.f_82478_;
	private boolean onGround;
	private boolean noGravity;
	private boolean removed;
	private EntityDimensions dimensions;

	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		this.f_19804_ = new SynchedEntityData(this);
		this.m_8097_();
		this.dimensions = type.m_20680_();
	}

	protected abstract void m_8097_();

	/** getId */
	public int m_19879_() {
		return id;
	}

	/** setId */
	public void m_20234_(int id) {
		this.id = id;
	}

	/** getType */
	public EntityType<?> m_6095_() {
		return type;
	}

	/** level */
	public Level m_9236_() {
		return level;
	}

	/** Forge: data kept with the entity for mods. */
	public CompoundTag getPersistentData() {
		return persistentData;
	}

	/** Forge: called once the level holds the entity. */
	public void onAddedToWorld() {
	}

	public double m_20185_() {
		return x;
	}

	public double m_20186_() {
		return y;
	}

	public double m_20189_() {
		return z;
	}

	/** position */
	public Vec3 m_20182_() {
		return new Vec3(x, y, z);
	}

	/** setPos */
	public void m_6034_(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** moveTo: position, rotation and the old values with them */
	public void m_7678_(double x, double y, double z, float yaw, float pitch) {
		m_19890_(x, y, z, yaw, pitch);
		m_146867_();
	}

	/** absMoveTo */
	public void m_19890_(double x, double y, double z, float yaw, float pitch) {
		// Old position and rotation are left unchanged here, and X and Z are not clamped; the
		// game's absMoveTo also sets the old rotation and position and keeps X and Z within thirty
		// million.
		m_6034_(x, y, z);
		this.yRot = yaw % 360.0F;
		this.xRot = Math.max(-90.0F, Math.min(90.0F, pitch));
	}

	/** setOldPosAndRot */
	public void m_146867_() {
		f_19854_ = x;
		f_19855_ = y;
		f_19856_ = z;
		f_19859_ = yRot;
		f_19860_ = xRot;
	}

	public float m_146908_() {
		return yRot;
	}

	public void m_146922_(float yaw) {
		// Any value is stored, NaN and infinity included; the game's setter leaves the rotation
		// unchanged when the value is not finite.
		this.yRot = yaw;
	}

	public float m_146909_() {
		return xRot;
	}

	public void m_146926_(float pitch) {
		this.xRot = pitch;
	}

	/** getDeltaMovement */
	public Vec3 m_20184_() {
		return deltaMovement;
	}

	public void m_20256_(Vec3 motion) {
		this.deltaMovement = motion;
	}

	public void m_20334_(double x, double y, double z) {
		m_20256_(new Vec3(x, y, z));
	}

	/** onGround */
	public boolean m_20096_() {
		return onGround;
	}

	public void m_6853_(boolean onGround) {
		this.onGround = onGround;
	}

	/** isNoGravity */
	public boolean m_20068_() {
		return noGravity;
	}

	public void m_20242_(boolean noGravity) {
		this.noGravity = noGravity;
	}

	/** setSprinting: only players run here, never sprinting. */
	public void m_6858_(boolean sprinting) {
	}

	public boolean m_6084_() {
		return !removed;
	}

	public boolean m_213877_() {
		return removed;
	}

	/** discard */
	public void m_146870_() {
		removed = true;
	}

	public void m_6074_() {
		m_146870_();
	}

	public boolean m_6469_(DamageSource source, float amount) {
		return false;
	}

	public DamageSources m_269291_() {
		return new DamageSources();
	}

	public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
		return false;
	}

	public boolean m_6094_() {
		return false;
	}

	public boolean m_5825_() {
		// Always false here; the game asks the entity type.
		return false;
	}

	public boolean m_6063_() {
		return true;
	}

	protected boolean m_7341_(Entity vehicle) {
		return true;
	}

	/** getBoundingBox */
	public AABB m_20191_() {
		float half = dimensions.f_20377_ / 2.0F;
		return new AABB(x - half, y, z - half, x + half, y + dimensions.f_20378_, z + half);
	}

	/** getBbWidth */
	public float m_20205_() {
		return dimensions.f_20377_;
	}

	/** getDimensions */
	public EntityDimensions m_6972_(Pose pose) {
		return type.m_20680_();
	}

	/** refreshDimensions */
	public void m_6210_() {
		dimensions = m_6972_(Pose.STANDING);
	}

	public void m_7350_(EntityDataAccessor<?> key) {
	}

	/** distanceToSqr */
	public double m_20280_(Entity other) {
		return m_20182_().distanceToSqr(other.m_20182_());
	}

	public boolean m_20069_() {
		// Tests only the block at the entity's position; the game tracks water touching its
		// bounding box, updated each tick.
		return level.m_8055_(BlockPos.containing(x, y, z)).isFluid("water");
	}

	public boolean m_20077_() {
		return level.m_8055_(BlockPos.containing(x, y, z)).isFluid("lava");
	}

	protected SoundSource m_5720_() {
		return SoundSource.NEUTRAL;
	}

	/** playSound */
	public void m_5496_(SoundEvent sound, float volume, float pitch) {
		level.m_6263_(null, x, y, z, sound, m_5720_(), volume, pitch);
	}

	public void m_8119_() {
		f_19797_++;
		m_146867_();
	}

	/** move: by the given motion, stopping on solid blocks; on ground when the block below is solid. Landing ends a fall. */
	public void move(Vec3 motion) {
		double nx = x + motion.f_82479_;
		double ny = y + motion.f_82480_;
		double nz = z + motion.f_82481_;
		boolean landed = false;
		// Only one block is tested, at the target X and Z and the current Y, and a hit stops both
		// X and Z; the game collides the bounding box axis by axis and can step up.
		boolean blocked = level.isSolid(BlockPos.containing(nx, y, nz));
		if (blocked) {
			nx = x;
			nz = z;
		}
		for (int by = (int) Math.ceil(y) - 1; motion.f_82480_ < 0.0D && by >= Math.floor(ny); by--) {
			if (level.isSolid(BlockPos.containing(nx, by, nz))) {
				ny = by + 1;
				landed = true;
				break;
			}
		}
		m_6034_(nx, ny, nz);
		m_20334_(blocked ? 0.0D : motion.f_82479_, landed ? 0.0D : motion.f_82480_, blocked ? 0.0D : motion.f_82481_);
		onGround = ny == Math.floor(ny) && level.isSolid(BlockPos.containing(nx, ny - 1.0D, nz));
		if (onGround) {
			if (f_19789_ > 0.0F) {
				m_142535_(f_19789_, 1.0F, m_269291_().fall());
			}
			f_19789_ = 0.0F;
		} else if (motion.f_82480_ < 0.0D) {
			f_19789_ -= (float) motion.f_82480_;
		}
	}

	/** Takes the state the server sends for this entity: position, rotation, motion and synced data. */
	public void syncFrom(Entity source) {
		m_6034_(source.x, source.y, source.z);
		yRot = source.yRot;
		xRot = source.xRot;
		deltaMovement = source.deltaMovement;
		onGround = source.onGround;
		f_19804_.copyFrom(source.f_19804_);
	}
}
