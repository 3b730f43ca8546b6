package pp.time.poppyplaytimeremastered;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import pp.time.poppyplaytimeremastered.registry.ModCreativeTabs;
import pp.time.poppyplaytimeremastered.registry.ModEntities;
import pp.time.poppyplaytimeremastered.registry.ModItems;
import pp.time.poppyplaytimeremastered.registry.ModSounds;

/**
 * The mod's entry point. Every register is attached to the mod event bus here, so its entries exist
 * once the registry events have fired.
 */
@Mod("poppyplaytimeremastered")
public final class PoppyPlaytimeRemastered {
	public PoppyPlaytimeRemastered() {
		IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
		ModSounds.REGISTER.register(modEventBus);
		ModItems.REGISTER.register(modEventBus);
		ModEntities.REGISTER.register(modEventBus);
		ModCreativeTabs.REGISTER.register(modEventBus);
	}
}
