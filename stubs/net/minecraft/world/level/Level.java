// Stand-in for Minecraft 1.20.1's Level: holds and ticks entities, block states and block entities, and records sounds, game events and triggered animations.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
	/** isClientSide */
	public final boolean f_46443_;
	/** Each sound as "id source volume", each game event as "event position", each animation as "entityId controller animation". */
	public final List<String> sounds = new ArrayList<>();
	public final List<String> gameEvents = new ArrayList<>();
	public final List<String> animations = new ArrayList<>();
	/** The client level mirroring this one, if any: what the network would reach. */
	public Level watcher;

	protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	private final RandomSource random = RandomSource.m_216327_();

	protected Level(boolean clientSide) {
		this.f_46443_ = clientSide;
	}

	/** addFreshEntity */
	public boolean m_7967_(Entity entity) {
		entities.put(entity.m_19879_(), entity);
		entity.onAddedToWorld();
		return true;
	}

	/** getEntity */
	public Entity m_6815_(int id) {
		return entities.get(id);
	}

	public List<Entity> entities() {
		return List.copyOf(entities.values());
	}

	/** getEntitiesOfClass */
	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity entity : entities.values()) {
			if (type.isInstance(entity) && !entity.m_213877_() && entity.m_20191_().intersects(box) && filter.test(type.cast(entity))) {
				found.add(type.cast(entity));
			}
		}
		return found;
	}

	public Player nearestPlayer(Entity from) {
		Player nearest = null;
		for (Player player : m_6443_(Player.class, new AABB(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7), Entity::m_6084_)) {
			if (nearest == null || player.m_20280_(from) < nearest.m_20280_(from)) {
				nearest = player;
			}
		}
		return nearest;
	}

	/** getBlockState */
	public BlockState m_8055_(BlockPos pos) {
		return blocks.getOrDefault(pos, BlockState.AIR);
	}

	public void setBlock(BlockPos pos, BlockState state) {
		blocks.put(pos, state);
	}

	/** getBlockEntity */
	public BlockEntity m_7702_(BlockPos pos) {
		return blockEntities.get(pos);
	}

	public void setBlockEntity(BlockEntity blockEntity) {
		blockEntities.put(blockEntity.getBlockPos(), blockEntity);
	}

	public boolean isSolid(BlockPos pos) {
		return !m_8055_(pos).m_60812_(this, pos).m_83281_();
	}

	/** getRandom */
	public RandomSource m_213780_() {
		return random;
	}

	/** sendBlockUpdated: no client watches blocks here. */
	public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
	}

	/** gameEvent */
	public void m_220400_(Entity entity, GameEvent event, Vec3 pos) {
		gameEvents.add(event + " " + pos);
	}

	/** playSound */
	public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		sounds.add(sound.m_11660_() + " " + source + " " + volume);
	}

	/** playLocalSound */
	public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		m_6263_(null, x, y, z, sound, source, volume, pitch);
	}

	/** Ticks every entity once, as a level tick does, and drops removed ones. */
	public void tick() {
		for (Entity entity : entities()) {
			if (!entity.m_213877_()) {
				if (entity instanceof Mob mob && !f_46443_) {
					mob.m_6043_();
				}
				entity.m_8119_();
			}
		}
		entities.values().removeIf(Entity::m_213877_);
	}
}
