/*
 * Registers the renderer for the Boxy Boo entity type. The annotation subscribes the static
 * handler on the mod bus for the client side only, so the renderer class is not subscribed on a
 * dedicated server.
 */
package pp.time.poppyplaytimeremastered.boxyboo.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import pp.time.poppyplaytimeremastered.boxyboo.client.renderer.BoxyBooRenderer;
import pp.time.poppyplaytimeremastered.registry.ModEntities;

/**
 * Renderer registration is fired on the mod bus, and only on the client.
 */
@Mod.EventBusSubscriber(modid = "poppyplaytimeremastered", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientModEvents {
	/**
	 * Holds only a static handler, so no instance is ever made.
	 */
	private ClientModEvents() {
	}

	@SubscribeEvent
	public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// ModEntities.BOXY_BOO.get() already resolves here because the entry point attached every
		// register to the mod bus.
		event.registerEntityRenderer(ModEntities.BOXY_BOO.get(), BoxyBooRenderer::new);
	}
}
