package pp.time.poppyplaytimeremastered;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import pp.time.poppyplaytimeremastered.boxyboo.entity.BoxyBooEntity;
import pp.time.poppyplaytimeremastered.registry.ModEntities;

/** The mod loaded as the game loads it, and a world to try it in. */
final class TestGame {
	private TestGame() {
	}

	static void load() {
		try {
			ModLoader.load(Dist.CLIENT);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A server level with a stone floor whose top is at y 64. */
	static ServerLevel level() {
		load();
		ServerLevel level = new ServerLevel();
		for (int x = -40; x < 40; x++) {
			for (int z = -40; z < 40; z++) {
				level.setBlock(new BlockPos(x, 63, z), BlockState.STONE);
			}
		}
		return level;
	}

	static Player player(Level level, double x, double z, boolean creative) {
		Player player = new Player(level);
		player.m_7678_(x, 64.0D, z, 0.0F, 0.0F);
		player.creative = creative;
		level.m_7967_(player);
		return player;
	}

	static BoxyBooEntity boxy(Level level, double x, double z) {
		BoxyBooEntity boxy = ModEntities.BOXY_BOO.get().m_20615_(level);
		boxy.m_7678_(x, 64.0D, z, 0.0F, 0.0F);
		level.m_7967_(boxy);
		return boxy;
	}

	static void tick(Level level, int ticks) {
		for (int i = 0; i < ticks; i++) {
			level.tick();
		}
	}

	static boolean triggered(Entity entity, String animation) {
		return entity.m_9236_().animations.contains(entity.m_19879_() + " actions " + animation);
	}

	/** Runs the tick until the entity has triggered the animation; fails after 1200 ticks. */
	static void tickUntilTriggered(Runnable tick, Entity entity, String animation) {
		for (int i = 0; !triggered(entity, animation); i++) {
			if (i > 1200) {
				throw new AssertionError(animation + " never triggered");
			}
			tick.run();
		}
	}
}
