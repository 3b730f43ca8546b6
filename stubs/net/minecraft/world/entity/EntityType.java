// Stand-in for Minecraft 1.20.1's EntityType: builds entities of one kind and spawns them into a level.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
	/** PLAYER */
	public static final EntityType<Player> f_20532_ = Builder.<Player>m_20704_((type, level) -> new Player(level), MobCategory.MISC)
			.m_20699_(0.6F, 1.8F).m_20712_("player");

	private final EntityFactory<T> factory;
	private final MobCategory category;
	private final EntityDimensions dimensions;
	private final String descriptionId;

	private EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, String descriptionId) {
		this.factory = factory;
		this.category = category;
		this.dimensions = dimensions;
		this.descriptionId = descriptionId;
	}

	/** create */
	public T m_20615_(Level level) {
		return factory.m_20721_(this, level);
	}

	/** spawn: a new entity at the bottom centre of the block, turned to a random yaw, added to the level. */
	public T m_20592_(ServerLevel level, ItemStack stack, Player player, BlockPos pos, MobSpawnType reason, boolean alignToBlock, boolean offsetUp) {
		// Stack, player, reason and both offset flags are ignored; the game uses them to apply the
		// stack's entity data and lift the entity off the block.
		T entity = m_20615_(level);
		float yaw = level.m_213780_().m_188501_() * 360.0F;
		entity.m_7678_(pos.x() + 0.5D, pos.y(), pos.z() + 0.5D, yaw, 0.0F);
		if (entity instanceof Mob mob) {
			mob.m_5616_(yaw);
			mob.m_5618_(yaw);
		}
		level.m_7967_(entity);
		return entity;
	}

	/** getCategory */
	public MobCategory m_20674_() {
		return category;
	}

	/** getDimensions */
	public EntityDimensions m_20680_() {
		return dimensions;
	}

	@Override
	public String toString() {
		return descriptionId;
	}

	public interface EntityFactory<T extends Entity> {
		T m_20721_(EntityType<T> type, Level level);
	}

	public static class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private final MobCategory category;
		private EntityDimensions dimensions = EntityDimensions.m_20398_(0.6F, 1.8F);

		private Builder(EntityFactory<T> factory, MobCategory category) {
			this.factory = factory;
			this.category = category;
		}

		/** of */
		public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
			return new Builder<>(factory, category);
		}

		/** sized */
		public Builder<T> m_20699_(float width, float height) {
			dimensions = EntityDimensions.m_20398_(width, height);
			return this;
		}

		/** clientTrackingRange: the client here mirrors every entity. */
		public Builder<T> m_20702_(int chunks) {
			return this;
		}

		/** build */
		public EntityType<T> m_20712_(String id) {
			return new EntityType<>(factory, category, dimensions, id);
		}
	}
}
