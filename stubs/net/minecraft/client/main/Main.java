// Stand-in for the game's client launcher: loads the mod as a client, prints the registered ids, opens the vanilla title screen, runs a few client ticks, renders one frame and exits.
package net.minecraft.client.main;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.IForgeRegistry;

public final class Main {
	private static final int TICKS = 5;

	private Main() {
	}

	public static void main(String[] args) throws Exception {
		ModLoader.load(Dist.CLIENT);
		for (IForgeRegistry<?> registry : ModLoader.REGISTRIES) {
			registry.getKeys().forEach(id -> System.out.println("registered " + registry + " " + id));
		}
		Minecraft minecraft = new Minecraft();
		minecraft.m_91152_(new TitleScreen());
		for (int tick = 0; tick < TICKS; tick++) {
			minecraft.tick();
		}
		minecraft.renderFrame(0.0F);
	}
}
