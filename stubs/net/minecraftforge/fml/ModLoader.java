// Stand-in for Forge's mod loader: finds the mod's @Mod and @Mod.EventBusSubscriber classes, builds the mod and fires the loading events.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
	/** The game's and libraries' packages, which the scan passes over. */
	private static final List<String> HOST_PACKAGES = List.of("net.minecraft.", "net.minecraftforge.", "com.mojang.", "software.bernie.");
	public static final List<IForgeRegistry<?>> REGISTRIES = List.of(
			ForgeRegistries.SOUND_EVENTS, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.ITEMS, Registries.f_279569_);

	private static boolean loaded;

	private ModLoader() {
	}

	/** Loads the mod once for the given side. */
	public static synchronized void load(Dist dist) throws ReflectiveOperationException, IOException, URISyntaxException {
		if (loaded) {
			return;
		}
		loaded = true;
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		List<Class<?>> classes = scanModClasses();
		for (Class<?> modClass : classes) {
			if (modClass.isAnnotationPresent(Mod.class)) {
				modClass.getConstructor().newInstance();
			}
		}
		for (Class<?> subscriber : classes) {
			Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
			// The annotation's modid is not checked here, while Forge matches it against the mod.
			if (annotation != null && Arrays.asList(annotation.value()).contains(dist)) {
				(annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
			}
		}
		// Fires only these events, and only for these registries; Forge posts RegisterEvent for
		// every registry and also sends setup events.
		for (IForgeRegistry<?> registry : REGISTRIES) {
			modBus.post(new RegisterEvent(registry));
		}
		modBus.post(new EntityAttributeCreationEvent());
		if (dist == Dist.CLIENT) {
			modBus.post(new EntityRenderersEvent.RegisterRenderers());
		}
	}

	/** Every class beside the mod's META-INF/mods.toml, outside the host packages. */
	private static List<Class<?>> scanModClasses() throws IOException, URISyntaxException, ClassNotFoundException {
		ClassLoader loader = ModLoader.class.getClassLoader();
		Path root = Path.of(loader.getResource("META-INF/mods.toml").toURI()).getParent().getParent();
		List<Class<?>> classes = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : files.filter(path -> path.toString().endsWith(".class")).sorted().toList()) {
				String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
				if (HOST_PACKAGES.stream().noneMatch(name::startsWith)) {
					classes.add(Class.forName(name, false, loader));
				}
			}
		}
		return classes;
	}
}
