/*
 * Keeps one looping music-box sound playing for each BoxyBooEntity whose music box is active on
 * the client. Each end-of-tick pass collects the ids of active entities, then starts or restarts a
 * BoxyBooMusicBoxSound for each one, then stops and drops every cached sound whose entity is no
 * longer active or that m_120403_ no longer reports. When f_91073_ is null or m_91104_ is true,
 * every sound is stopped and the cache is emptied. The static map is the only state kept between
 * ticks.
 */
package pp.time.poppyplaytimeremastered.boxyboo.client;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import pp.time.poppyplaytimeremastered.boxyboo.client.sound.BoxyBooMusicBoxSound;
import pp.time.poppyplaytimeremastered.boxyboo.entity.BoxyBooEntity;

@Mod.EventBusSubscriber(modid = "poppyplaytimeremastered", value = Dist.CLIENT)
public final class ClientRuntimeEvents {
	/**
	 * Keyed by m_19879_, so it holds at most one sound per entity id; a put on the same id
	 * replaces the old entry.
	 */
	private static final Map<Integer, BoxyBooMusicBoxSound> BOXY_BOO_MUSIC = new HashMap<>();

	private ClientRuntimeEvents() {
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		// The event fires in more than one phase; handling only END makes the work run once per
		// tick.
		if (event.phase != TickEvent.Phase.END) {
			return;
		}

		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91073_ == null || minecraft.m_91104_()) {
			stopAllMusic(minecraft);
			return;
		}

		Set<Integer> activeEntityIds = new HashSet<>();
		for (Entity entity : minecraft.f_91073_.m_104735_()) {
			if (!(entity instanceof BoxyBooEntity boxyBoo) || !boxyBoo.isMusicBoxActive()) {
				continue;
			}

			activeEntityIds.add(boxyBoo.m_19879_());
			BoxyBooMusicBoxSound sound = BOXY_BOO_MUSIC.get(boxyBoo.m_19879_());
			// A sound is rebuilt when none is cached, when the sound manager's m_120403_ is false
			// for it, or when canPlayFor fails because it belongs to another entity object with
			// the same id. The old sound is stopped first so two copies never overlap.
			if (sound == null || !minecraft.m_91106_().m_120403_(sound) || !sound.canPlayFor(boxyBoo)) {
				if (sound != null) {
					minecraft.m_91106_().m_120399_(sound);
				}
				sound = new BoxyBooMusicBoxSound(boxyBoo);
				BOXY_BOO_MUSIC.put(boxyBoo.m_19879_(), sound);
				minecraft.m_91106_().m_120367_(sound);
			}
		}

		// This sweep runs after the whole entity pass so activeEntityIds is complete. Removal goes
		// through the iterator to avoid a ConcurrentModificationException.
		Iterator<Map.Entry<Integer, BoxyBooMusicBoxSound>> iterator = BOXY_BOO_MUSIC.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<Integer, BoxyBooMusicBoxSound> entry = iterator.next();
			if (!activeEntityIds.contains(entry.getKey()) || !minecraft.m_91106_().m_120403_(entry.getValue())) {
				minecraft.m_91106_().m_120399_(entry.getValue());
				iterator.remove();
			}
		}
	}

	/**
	 * Clearing the map means the next normal tick starts fresh sounds for any active entity.
	 */
	private static void stopAllMusic(Minecraft minecraft) {
		for (BoxyBooMusicBoxSound sound : BOXY_BOO_MUSIC.values()) {
			minecraft.m_91106_().m_120399_(sound);
		}
		BOXY_BOO_MUSIC.clear();
	}
}
