/*
 * Runs a client beside a server level to check Boxy Boo from the client's side. It checks which
 * animations the "base" and "actions" controllers play as the server-side box changes state, which
 * keyframe sounds play and at what volume, and what the renderer prints. It also checks how the
 * looping music box sound starts, fades and stops. Each test begins with a creative player 4
 * blocks from a hidden box, joined through loadWorld, and the box stays hidden until a test makes
 * the player non-creative or moves it.
 */
package pp.time.poppyplaytimeremastered;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;

import pp.time.poppyplaytimeremastered.boxyboo.entity.BoxyBooEntity;

import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.keyframe.event.SoundKeyframeEvent;
import software.bernie.geckolib.core.keyframe.event.data.SoundKeyframeData;

class BoxyBooClientTest {
	private final ServerLevel level = TestGame.level();
	private final Player player = TestGame.player(level, 4.5D, 0.5D, true);
	private final BoxyBooEntity boxy = TestGame.boxy(level, 0.5D, 0.5D);
	/**
	 * Declared last because the constructor builds one renderer per registered provider. That
	 * needs TestGame.level() to have loaded the mod already, which the field order guarantees.
	 */
	private final Minecraft minecraft = new Minecraft();

	BoxyBooClientTest() {
		// Joining here lets the client level mirror the server level before any test ticks.
		minecraft.loadWorld(level, player);
	}

	private BoxyBooEntity clientCopy() {
		// Fetches the client level's copy of the server box by the same id, so assertions read
		// what the client sees.
		return (BoxyBooEntity) minecraft.f_91073_.m_6815_(boxy.m_19879_());
	}

	@SuppressWarnings("unchecked")
	private static AnimationController<BoxyBooEntity> controller(BoxyBooEntity entity, String name) {
		return (AnimationController<BoxyBooEntity>) entity.getAnimatableInstanceCache().getManagerForId(entity.m_19879_()).getAnimationControllers().get(name);
	}

	private String playing() {
		// One tick and then one frame, so the controllers are read after rendering has updated
		// them. The result is "base actions", with null for a controller that plays nothing, for
		// example "hide_loop null" while the box is hidden.
		minecraft.tick();
		minecraft.renderFrame(0.0F);
		return controller(clientCopy(), "base").getCurrentAnimationName() + " " + controller(clientCopy(), "actions").getCurrentAnimationName();
	}

	private List<SoundInstance> musicBoxes() {
		// Matches by path ending, so every music box instance is counted and not just one per box.
		return minecraft.m_91106_().playing().stream().filter(sound -> sound.location().toString().endsWith("boxy_boo_music_box")).toList();
	}

	@Test
	void controllersFollowTheStateAndPlayKeyframeSounds() {
		assertEquals("hide_loop null", playing());
		// A survival player 4 blocks away wakes the box: base stops, actions plays open, and the
		// charging sound is the client level's first sound, at 0.18.
		player.creative = false;
		assertEquals("null open", playing());
		assertEquals("poppyplaytimeremastered:boxyboocharging HOSTILE 0.18", minecraft.f_91073_.sounds.get(0));
		// After 70 more updates the opening is over and the box idles.
		for (int i = 0; i < 70; i++) {
			playing();
		}
		assertEquals("idle null", playing());
		// Velocity set on the server box is enough for the client copy to walk, and its keyframes
		// play footsteps at 0.24.
		boxy.m_20334_(-0.1D, 0.0D, 0.0D);
		assertEquals("walk null", playing());
		assertTrue(minecraft.output.contains("sound play poppyplaytimeremastered:boxyboofootsteps HOSTILE 0.24"));
		// A 100-point hit switches base to null and actions to death.
		boxy.m_6469_(new DamageSource(null), 100.0F);
		assertEquals("null death", playing());
	}

	@Test
	void keyframeSoundsPlayOnTheClientOnlyAtTheirVolume() {
		playing();
		// The same four keyframe names are fired at the client copy and at the server box. Only
		// the client's two known names reach the client level's sounds, each at its own volume
		// (0.28 and 1.0). The unknown name, the blank name and every server-side event play
		// nothing.
		for (BoxyBooEntity entity : List.of(clientCopy(), boxy)) {
			AnimationController<BoxyBooEntity> base = controller(entity, "base");
			for (String sound : List.of("boxybooarm", "title_music", "no_such_sound", " ")) {
				base.getSoundKeyframeHandler().handle(new SoundKeyframeEvent<>(new SoundKeyframeData(0.0D, sound)));
			}
		}
		assertEquals(List.of("poppyplaytimeremastered:boxybooarm HOSTILE 0.28", "poppyplaytimeremastered:title_music HOSTILE 1.0"), minecraft.f_91073_.sounds);
		assertTrue(level.sounds.isEmpty());
	}

	@Test
	void renderUsesModelFilesAndDeadPose() {
		// The locked yaw of 90 shows up in the render line as a 90-degree turn about the Y axis.
		boxy.lockCamouflageYaw(90.0F);
		playing();
		// Common prefix of each render line: the entity id, then the geo, texture and animation
		// files, then shadow 0.6; the assertions complete it from the overlay value on.
		String render = "render poppyplaytimeremastered:boxy_boo#" + boxy.m_19879_() + " geo poppyplaytimeremastered:geo/boxyboo/boxyboo.geo.json"
				+ " texture poppyplaytimeremastered:textures/entity/boxyboo/boxyboo.texture.png animation poppyplaytimeremastered:animations/boxyboo/boxyboo.animation.json"
				+ " shadow 0.6 overlay ";
		assertTrue(minecraft.output.contains(render + "655360 rotation 90.0 about (0.0, 1.0, 0.0) base=hide_loop actions=null"));

		boxy.m_6469_(new DamageSource(null), 100.0F);
		// Two updates after the killing hit, the client copy's f_20919_ must be positive. The last
		// printed line must still render the box at the same turn and overlay, now with the death
		// action.
		playing();
		playing();
		assertTrue(clientCopy().f_20919_ > 0);
		assertEquals(render + "655360 rotation 90.0 about (0.0, 1.0, 0.0) base=null actions=death", minecraft.output.get(minecraft.output.size() - 1));
	}

	@Test
	void musicBoxFollowsEachHiddenBoxAndFadesWithDistance() {
		// One client tick starts the loop for the hidden box at 0.35.
		minecraft.tick();
		SoundInstance music = musicBoxes().get(0);
		assertEquals("poppyplaytimeremastered:boxy_boo_music_box HOSTILE 0.35 looping", music.toString());
		// On the next tick, with the player 4 blocks away, the volume is 0.35 × 0.75 = 0.2625, and
		// no second instance has started.
		minecraft.tick();
		assertEquals(0.35F * 0.75F, music.volume(), 1.0E-6F);
		assertEquals(List.of(music), musicBoxes());

		// At 16 blocks from the box the sound is no longer active and a stop line is printed.
		player.m_6034_(16.5D, 64.0D, 0.5D);
		minecraft.tick();
		assertFalse(minecraft.m_91106_().m_120403_(music));
		assertTrue(minecraft.output.contains("sound stop poppyplaytimeremastered:boxy_boo_music_box"));
	}

	@Test
	void musicBoxStopsOnPauseLeavingAndOpeningAndStartsWhenHiddenAgain() {
		minecraft.tick();
		// While paused the music box leaves the playing sounds, and one unpaused tick brings
		// exactly one back.
		minecraft.paused = true;
		minecraft.tick();
		assertTrue(musicBoxes().isEmpty());
		minecraft.paused = false;
		minecraft.tick();
		assertEquals(1, musicBoxes().size());

		// Two ticks after the player turns survival, the box has opened and its music is gone.
		player.creative = false;
		minecraft.tick();
		minecraft.tick();
		assertTrue(musicBoxes().isEmpty());
		// Moving the player 30 blocks off leaves the box alone until it triggers close. Twenty
		// ticks later it hides again with one music box playing.
		player.m_6034_(30.5D, 64.0D, 0.5D);
		TestGame.tickUntilTriggered(minecraft::tick, boxy, "close");
		for (int i = 0; i < 20; i++) {
			minecraft.tick();
		}
		assertEquals(1, musicBoxes().size());

		// After leaving, the client level is null and the next tick must not restart any music
		// box.
		minecraft.leaveWorld();
		minecraft.tick();
		assertTrue(musicBoxes().isEmpty());
		assertNull(minecraft.f_91073_);
	}
}
