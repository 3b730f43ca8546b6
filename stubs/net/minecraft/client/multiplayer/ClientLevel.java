// Stand-in for Minecraft 1.20.1's ClientLevel: mirrors a server level's entities each tick, as the network would, and plays local sounds.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	private final Level server;

	public ClientLevel(Level server) {
		super(true);
		this.server = server;
		server.watcher = this;
		mirror();
	}

	/** entitiesForRendering */
	public Iterable<Entity> m_104735_() {
		return entities();
	}

	@Override
	public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		super.m_7785_(x, y, z, sound, source, volume, pitch, distanceDelay);
		// The sound plays at once; the game delays it by distance when distanceDelay is set and
		// the listener is far away.
		Minecraft.m_91087_().m_91106_().m_120367_(new SimpleSoundInstance(sound, source, volume, x, y, z));
	}

	@Override
	public void tick() {
		mirror();
		super.tick();
	}

	private void mirror() {
		for (Entity source : server.entities()) {
			Entity copy = entities.get(source.m_19879_());
			if (copy == null) {
				copy = source.m_6095_().m_20615_(this);
				copy.m_20234_(source.m_19879_());
				copy.syncFrom(source);
				m_7967_(copy);
			}
			copy.syncFrom(source);
		}
		for (Entity copy : entities()) {
			if (server.m_6815_(copy.m_19879_()) == null) {
				copy.m_146870_();
			}
		}
		entities.values().removeIf(Entity::m_213877_);
	}
}
