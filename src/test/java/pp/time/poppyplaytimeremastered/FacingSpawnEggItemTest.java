/*
 * Checks the Boxy Boo spawn egg used on a block's top face. On a server level it spawns the box on
 * the block above, turned to the player's yaw, and takes one egg unless f_35937_ is set on the
 * player's m_150110_. On a spawner it sets the spawner's type instead of spawning. On a client
 * level it returns SUCCESS without spawning or taking an egg.
 */
package pp.time.poppyplaytimeremastered;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import pp.time.poppyplaytimeremastered.boxyboo.entity.BoxyBooEntity;
import pp.time.poppyplaytimeremastered.registry.ModEntities;
import pp.time.poppyplaytimeremastered.registry.ModItems;

class FacingSpawnEggItemTest {
	private final ServerLevel level = TestGame.level();
	private final Player player = TestGame.player(level, 5.5D, 5.5D, true);
	/**
	 * Two eggs, so a use can be seen taking one.
	 */
	private final ItemStack eggs = new ItemStack(ModItems.BOXY_BOO_SPAWN_EGG.get(), 2);

	private InteractionResult use(Level on, BlockPos pos) {
		// Always the UP face of pos, so a spawn lands on the block above.
		return eggs.m_41720_().m_6225_(new UseOnContext(on, player, eggs, pos, Direction.UP));
	}

	@Test
	void eggOnTopFaceSpawnsBoxTurnedToPlayerAndIsUsedUp() {
		// A yaw of 90 set before use becomes the box's yaw and its f_20883_, as checked after 5
		// ticks.
		player.m_146922_(90.0F);

		assertEquals(InteractionResult.CONSUME, use(level, new BlockPos(0, 63, 0)));
		// Entity 0 is the player, so the spawned box is entry 1, centred on top of the block at y
		// 63.
		BoxyBooEntity boxy = assertInstanceOf(BoxyBooEntity.class, level.entities().get(1));
		assertEquals("(0.50, 64.00, 0.50)", boxy.m_20182_().toString());
		TestGame.tick(level, 5);
		assertEquals(90.0F, boxy.m_146908_());
		assertEquals(90.0F, boxy.f_20883_);
		assertEquals(1, eggs.m_41613_());
		assertEquals("entity_place (0.50, 64.00, 0.50)", level.gameEvents.get(0));
	}

	@Test
	void eggBranches() {
		// With f_35937_ set the box spawns at (3.5, 70, 3.5) and the stack stays at two.
		player.m_150110_().f_35937_ = true;
		assertEquals(InteractionResult.CONSUME, use(level, new BlockPos(3, 70, 3)));
		assertEquals("(3.50, 70.00, 3.50)", level.entities().get(1).m_20182_().toString());
		assertEquals(2, eggs.m_41613_());

		player.m_150110_().f_35937_ = false;
		// On a spawner the egg sets the spawner's entity type, adds no entity and takes one egg.
		level.setBlock(new BlockPos(9, 64, 9), BlockState.SPAWNER);
		SpawnerBlockEntity spawner = new SpawnerBlockEntity(new BlockPos(9, 64, 9));
		level.setBlockEntity(spawner);
		assertEquals(InteractionResult.CONSUME, use(level, new BlockPos(9, 64, 9)));
		assertEquals(ModEntities.BOXY_BOO.get(), spawner.getEntityType());
		assertEquals(2, level.entities().size());
		assertEquals(1, eggs.m_41613_());

		// A client level mirroring the server returns SUCCESS; neither level gains an entity and
		// the stack stays at one.
		ClientLevel client = new ClientLevel(level);
		assertEquals(InteractionResult.SUCCESS, use(client, new BlockPos(0, 63, 0)));
		assertEquals(1, eggs.m_41613_());
		assertTrue(level.entities().size() == 2 && client.entities().size() == 2);
	}
}
