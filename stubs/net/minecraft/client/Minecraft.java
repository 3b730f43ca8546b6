// Stand-in for Minecraft 1.20.1's Minecraft client: level, player, screen, options and sound; its tick and its frame.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
	private static Minecraft instance;

	/** level */
	public ClientLevel f_91073_;
	/** player */
	public Player f_91074_;
	/** screen */
	public Screen f_91080_;
	/** options */
	public final Options f_91066_ = new Options();
	public boolean paused;
	public int mouseX;
	public int mouseY;
	/** Every line the client printed: sounds, draws and renders. */
	public final List<String> output = new ArrayList<>();

	private final SoundManager soundManager = new SoundManager(this);
	private final MusicManager musicManager = new MusicManager(this);
	private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
	private Level server;

	public Minecraft() {
		instance = this;
		EntityRendererProvider.Context context = new EntityRendererProvider.Context();
		EntityRenderers.PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.m_174009_(context)));
	}

	/** getInstance */
	public static Minecraft m_91087_() {
		return instance;
	}

	/** isPaused */
	public boolean m_91104_() {
		return paused;
	}

	public SoundManager m_91106_() {
		return soundManager;
	}

	public MusicManager m_91397_() {
		return musicManager;
	}

	public EntityRenderer<?> getEntityRenderer(EntityType<?> type) {
		return renderers.get(type);
	}

	public void print(String line) {
		output.add(line);
		System.out.println(line);
	}

	/** setScreen: the new screen is initialised at the window's size. */
	public void m_91152_(Screen screen) {
		f_91080_ = screen;
		if (screen != null) {
			screen.m_6575_(this, 427, 240);
		}
	}

	/** Joins a world: the server level runs beside the client, which mirrors it and plays as the player's copy. */
	public void loadWorld(Level serverLevel, Player player) {
		server = serverLevel;
		f_91073_ = new ClientLevel(serverLevel);
		f_91074_ = (Player) f_91073_.m_6815_(player.m_19879_());
		m_91152_(null);
	}

	/** Leaves the world and goes back to the title screen. */
	public void leaveWorld() {
		server.watcher = null;
		server = null;
		f_91073_ = null;
		f_91074_ = null;
		m_91152_(new TitleScreen());
	}

	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		if (!paused && server != null) {
			server.tick();
			f_91073_.tick();
		}
		musicManager.tick();
		if (!paused) {
			soundManager.tick();
		}
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}

	/** A click with the left button at the mouse position. */
	public void click() {
		if (f_91080_ != null) {
			f_91080_.m_6375_(mouseX, mouseY, 0);
		}
	}

	/** One frame: the screen if one is open, else each entity of the level with the renderer registered for its type. */
	@SuppressWarnings("unchecked")
	public void renderFrame(float partialTick) {
		if (f_91080_ != null) {
			print("frame " + f_91080_.getClass().getSimpleName());
			f_91080_.m_88315_(new GuiGraphics(this), mouseX, mouseY, partialTick);
		} else if (f_91073_ != null) {
			for (Entity entity : f_91073_.m_104735_()) {
				EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) renderers.get(entity.m_6095_());
				if (renderer != null) {
					float yaw = entity instanceof LivingEntity living ? living.f_20883_ : entity.m_146908_();
					renderer.render(entity, yaw, partialTick, new PoseStack());
				}
			}
		}
	}
}
