/*
 * Runs Boxy Boo on a server level with no client to check its life cycle. It hides as a 1-block
 * anchored box with its music playing, then opens when a survival player comes near. It then
 * stands 0.9 wide, chases, grabs and bites players, and closes again when left alone. The tests
 * also cover how it takes damage, how it dies and how it behaves in liquids. Timings are counted
 * in level ticks, so changing any state's duration shifts the tick counts asserted here.
 */
package pp.time.poppyplaytimeremastered;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import pp.time.poppyplaytimeremastered.boxyboo.entity.BoxyBooEntity;

class BoxyBooEntityTest {
	/**
	 * Key in the player's persistent data that holds the id of the box holding it; it reads 0 once
	 * no box holds the player.
	 */
	private static final String GRABBER_TAG = "ProjectPlaytimeBoxyBooGrabber";

	private final ServerLevel level = TestGame.level();

	private static double width(BoxyBooEntity boxy) {
		// Width of the bounds on X: 1.0 while hidden or opening, 0.9 once standing.
		return boxy.m_20191_().maxX - boxy.m_20191_().minX;
	}

	/** Wakes it with the player, then leaves it alone until it starts closing. */
	private void untilClosing(BoxyBooEntity boxy, Player player) {
		// Seventy-two ticks with a near player cover the opening and the change to standing. Then
		// the player goes 30 blocks away and ticking continues until close is triggered.
		TestGame.tick(level, 72);
		player.m_6034_(30.5D, 64.0D, 0.5D);
		TestGame.tickUntilTriggered(() -> level.tick(), boxy, "close");
	}

	@Test
	void newBoxyBooHidesAsAnchoredBox() {
		BoxyBooEntity boxy = TestGame.boxy(level, 0.5D, 0.5D);
		// A survival player 30 blocks away is too far to wake it, so it stays hidden.
		Player player = TestGame.player(level, 30.5D, 0.5D, false);

		// After two ticks the box is 1×1, m_6094_ is false, its speed attribute is 0 and its music
		// plays, but m_20068_ turns true only on the third tick.
		TestGame.tick(level, 2);
		assertEquals(1.0D, width(boxy));
		assertEquals(1.0D, boxy.m_20191_().maxY - boxy.m_20191_().minY);
		assertFalse(boxy.m_6094_());
		assertEquals(0.0D, boxy.m_21133_(Attributes.f_22279_));
		assertTrue(boxy.isMusicBoxActive());
		assertFalse(boxy.m_20068_());
		TestGame.tick(level, 1);
		assertTrue(boxy.m_20068_());

		// A hit whose DamageSource carries the player is refused and m_21223_ stays 60. A hit with
		// a null entity is taken: 60 − 5 = 55.
		assertFalse(boxy.m_6469_(new DamageSource(player), 5.0F));
		assertEquals(60.0F, boxy.m_21223_());
		assertTrue(boxy.m_6469_(new DamageSource(null), 5.0F));
		assertEquals(55.0F, boxy.m_21223_());
	}

	@Test
	void survivalPlayerNearbyMakesItEmergeAndTarget() {
		BoxyBooEntity boxy = TestGame.boxy(level, 0.5D, 0.5D);
		Player player = TestGame.player(level, 5.5D, 0.5D, false);

		// Open triggers on the first tick and the music stops. After 69 ticks the box is still 1
		// wide at its spawn point; by tick 71 it is 0.9 wide, its speed attribute is 0.34 and its
		// m_5448_ is the player.
		TestGame.tick(level, 1);
		assertTrue(TestGame.triggered(boxy, "open"));
		assertFalse(boxy.isMusicBoxActive());
		TestGame.tick(level, 68);
		assertEquals(1.0D, width(boxy));
		assertEquals("(0.50, 64.00, 0.50)", boxy.m_20182_().toString());
		TestGame.tick(level, 2);
		assertEquals(0.9D, width(boxy), 1.0E-6D);
		assertEquals(0.34D, boxy.m_21133_(Attributes.f_22279_), 1.0E-9D);
		assertEquals(player, boxy.m_5448_());
	}

	@Test
	void creativeAndSpectatorPlayersDoNotWakeIt() {
		BoxyBooEntity boxy = TestGame.boxy(level, 0.5D, 0.5D);
		TestGame.player(level, 2.5D, 0.5D, true);
		TestGame.player(level, 0.5D, 2.5D, false).spectator = true;

		// Neither a creative player 2 blocks away nor a spectator does anything within 5 ticks:
		// the music keeps playing and no animation is triggered.
		TestGame.tick(level, 5);
		assertTrue(boxy.isMusicBoxActive());
		assertTrue(level.animations.isEmpty());
	}

	@Test
	void grabHoldsPlayerThenKillsItAndClearsTag() {
		Player player = TestGame.player(level, 2.5D, 0.5D, false);
		BoxyBooEntity boxy = TestGame.boxy(level, 0.5D, 0.5D);

		// bite2 marks the grab. The jumpscare plays at 1.0, the tag holds this box's id, and the
		// player is moved to (0.5, 65.1, 2.4) with yaw 180.
		TestGame.tickUntilTriggered(() -> level.tick(), boxy, "bite2");
		assertTrue(level.sounds.contains("poppyplaytimeremastered:boxy_boo_jumpscare HOSTILE 1.0"));
		assertEquals(boxy.m_19879_(), player.getPersistentData().m_128451_(GRABBER_TAG));
		assertEquals("(0.50, 65.10, 2.40)", player.m_20182_().toString());
		assertEquals(180.0F, player.m_146908_());
		// The player survives 16 more ticks and is dead on the 17th, when the tag is back to 0.
		TestGame.tick(level, 16);
		assertTrue(player.m_6084_());
		TestGame.tick(level, 1);
		assertFalse(player.m_6084_());
		assertEquals(0, player.getPersistentData().m_128451_(GRABBER_TAG));
	}

	@Test
	void secondBoxyBooBitesAHeldPlayer() {
		Player player = TestGame.player(level, 2.5D, 0.5D, false);
		BoxyBooEntity holder = TestGame.boxy(level, 0.5D, 0.5D);
		BoxyBooEntity second = TestGame.boxy(level, 0.5D, 2.5D);

		// By the time the second box triggers bite1, the first already holds the player with
		// bite2. The second box only bites, leaving m_21223_ at 13, and the tag keeps the holder's
		// id.
		TestGame.tickUntilTriggered(() -> level.tick(), second, "bite1");
		assertTrue(TestGame.triggered(holder, "bite2"));
		assertFalse(TestGame.triggered(second, "bite2"));
		assertEquals(13.0F, player.m_21223_());
		assertEquals(holder.m_19879_(), player.getPersistentData().m_128451_(GRABBER_TAG));

		// Removing the holder frees the player, so the second box then grabs with bite2 and writes
		// its own id.
		holder.m_146870_();
		TestGame.tickUntilTriggered(() -> level.tick(), second, "bite2");
		assertEquals(second.m_19879_(), player.getPersistentData().m_128451_(GRABBER_TAG));
	}

	@Test
	void aloneItClosesAndHidesAgain() {
		BoxyBooEntity boxy = TestGame.boxy(level, 0.5D, 0.5D);
		untilClosing(boxy, TestGame.player(level, 5.5D, 0.5D, false));
		// At the close trigger the only actions so far are open and then close, and m_5448_ is
		// null.
		assertTrue(level.animations.size() == 2 && level.animations.get(0).endsWith("open"));
		assertNull(boxy.m_5448_());
		// Eighteen ticks into closing the music is still off. On the 19th tick the box hides
		// again, its music returns and it is 1 wide.
		TestGame.tick(level, 18);
		assertFalse(boxy.isMusicBoxActive());
		TestGame.tick(level, 1);
		assertTrue(boxy.isMusicBoxActive());
		assertEquals(1.0D, width(boxy));
	}

	@Test
	void playerArrivingWhileClosingSendsItBackToOpening() {
		BoxyBooEntity boxy = TestGame.boxy(level, 0.5D, 0.5D);
		Player player = TestGame.player(level, 5.5D, 0.5D, false);
		untilClosing(boxy, player);

		// A player back within 5 blocks during closing triggers open on the next tick and becomes
		// the target again; 70 ticks later the box stands 0.9 wide.
		player.m_6034_(5.5D, 64.0D, 0.5D);
		TestGame.tick(level, 1);
		assertTrue(level.animations.get(level.animations.size() - 1).endsWith("open"));
		assertEquals(player, boxy.m_5448_());
		TestGame.tick(level, 70);
		assertEquals(0.9D, width(boxy), 1.0E-6D);
	}

	@Test
	void hurtAndDeath() {
		BoxyBooEntity boxy = TestGame.boxy(level, 0.5D, 0.5D);
		// At 200 blocks the player never wakes it.
		TestGame.player(level, 200.5D, 0.5D, false);
		// m_142535_ with 20 and 1 returns false and m_21223_ stays 60.
		assertFalse(boxy.m_142535_(20.0F, 1.0F, new DamageSource(null)));
		assertEquals(60.0F, boxy.m_21223_());

		// A non-killing hit plays the attack sound at 0.24, and 15 ticks later the box is still
		// alive.
		boxy.m_6469_(new DamageSource(null), 10.0F);
		assertEquals("poppyplaytimeremastered:boxybooattack HOSTILE 0.24", level.sounds.get(0));
		TestGame.tick(level, 15);
		assertTrue(boxy.m_6084_());

		// After the killing hit, m_21224_ and m_20068_ are true and the velocity is zero. Velocity
		// set afterwards does not move it over 5 ticks, and death is triggered exactly once.
		boxy.m_6469_(new DamageSource(null), 100.0F);
		assertTrue(boxy.m_21224_());
		assertTrue(boxy.m_20068_());
		assertEquals(Vec3.f_82478_, boxy.m_20184_());
		boxy.m_20334_(1.0D, 1.0D, 1.0D);
		TestGame.tick(level, 5);
		assertEquals("(0.50, 64.00, 0.50)", boxy.m_20182_().toString());
		assertEquals(1, level.animations.stream().filter(animation -> animation.endsWith("death")).count());
	}

	@Test
	void sinksInWaterAndLava() {
		// Water and lava are tried in turn at the block the box stands in. Each pass uses a fresh
		// box removed at the end, so the next pass starts alone.
		for (BlockState liquid : new BlockState[] {BlockState.WATER, BlockState.LAVA}) {
			level.setBlock(new BlockPos(0, 64, 0), liquid);
			BoxyBooEntity boxy = TestGame.boxy(level, 0.5D, 0.5D);
			// Starting half a block up, after one tick its Y velocity is at most −0.08, and after
			// a second tick it is more than 0.08 below its start.
			boxy.m_6034_(0.5D, 64.5D, 0.5D);
			TestGame.tick(level, 1);
			assertTrue(boxy.m_20184_().f_82480_ <= -0.08D);
			TestGame.tick(level, 1);
			assertTrue(boxy.m_20186_() < 64.5D - 0.08D);
			boxy.m_146870_();
		}
	}
}
