/*
 * A spawn egg whose mob faces the user's yaw. Used on a SpawnerBlockEntity, it sets that spawner's
 * entity type instead of spawning anything. On a client level it returns SUCCESS and does nothing
 * else. On the server it spawns the mob, copies the yaw onto it and emits a game event. The stack
 * shrinks by one unless a player is present with m_150110_().f_35937_ set.
 */
package pp.time.poppyplaytimeremastered.boxyboo.item;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.common.ForgeSpawnEggItem;

import pp.time.poppyplaytimeremastered.boxyboo.entity.BoxyBooEntity;

public class FacingSpawnEggItem extends ForgeSpawnEggItem {
	public FacingSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int primaryColor, int secondaryColor, Item.Properties properties) {
		super(type, primaryColor, secondaryColor, properties);
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Level level = context.m_43725_();
		if (level.f_46443_) {
			return InteractionResult.SUCCESS;
		}

		ItemStack stack = context.m_43722_();
		CompoundTag tag = stack.m_41783_();
		// The type is read from the stack's tag through m_43228_, and the tag may be null.
		EntityType<?> entityType = this.m_43228_(tag);
		BlockPos clickedPos = context.m_8083_();
		BlockState clickedState = level.m_8055_(clickedPos);
		BlockEntity blockEntity = level.m_7702_(clickedPos);
		if (blockEntity instanceof SpawnerBlockEntity spawner) {
			spawner.m_252803_(entityType, level.m_213780_());
			blockEntity.m_6596_();
			// The same state is passed as both old and new with flag 3, which signals the block
			// change without replacing the block.
			level.m_7260_(clickedPos, clickedState, clickedState, 3);
			if (context.m_43723_() == null || !context.m_43723_().m_150110_().f_35937_) {
				stack.m_41774_(1);
			}
			return InteractionResult.CONSUME;
		}

		Direction face = context.m_43719_();
		// The mob spawns inside the clicked block when its m_60812_ shape is empty, otherwise in
		// the neighbour on the clicked face. For example, a click on the top of stone spawns one
		// block above it.
		BlockPos spawnPos = clickedState.m_60812_(level, clickedPos).m_83281_() ? clickedPos : clickedPos.m_121945_(face);
		if (level instanceof ServerLevel serverLevel) {
			Player player = context.m_43723_();
			boolean offsetFromBlock = !Objects.equals(clickedPos, spawnPos);
			// alignToFace is true only when the spawn moved off the clicked block through its top
			// face.
			boolean alignToFace = offsetFromBlock && face == Direction.UP;
			Entity spawned = entityType.m_20592_(serverLevel, stack, player, spawnPos, MobSpawnType.SPAWN_EGG, true, alignToFace);
			if (spawned == null) {
				// FAIL is returned without consuming the stack when m_20592_ produced no entity.
				return InteractionResult.FAIL;
			}

			// With no player, the entity keeps its own yaw. Otherwise a player yaw of 90 gives the
			// mob yaw 90 while keeping its pitch from m_146909_.
			float yaw = player != null ? player.m_146908_() : spawned.m_146908_();
			spawned.m_7678_(spawned.m_20185_(), spawned.m_20186_(), spawned.m_20189_(), yaw, spawned.m_146909_());
			if (spawned instanceof BoxyBooEntity boxy) {
				// BoxyBoo takes the yaw through lockCamouflageYaw, while other mobs get it through
				// m_5616_ and m_5618_ so both rotations match the body yaw.
				boxy.lockCamouflageYaw(yaw);
			} else if (spawned instanceof Mob mob) {
				mob.m_5616_(yaw);
				mob.m_5618_(yaw);
			}

			level.m_220400_(player, GameEvent.f_157810_, spawned.m_20182_());
			if (player == null || !player.m_150110_().f_35937_) {
				stack.m_41774_(1);
			}
			return InteractionResult.CONSUME;
		}

		// Reached only when the level is not a client level and is also not a ServerLevel.
		return InteractionResult.FAIL;
	}
}
