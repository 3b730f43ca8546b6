// Stand-in for Minecraft 1.20.1's TitleScreen: the vanilla title, drawn as its panorama and logo.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.LogoRenderer;
import net.minecraft.resources.ResourceLocation;

public class TitleScreen extends Screen {
	private static final ResourceLocation PANORAMA = new ResourceLocation("minecraft", "textures/gui/title/background/panorama_overlay.png");

	private final LogoRenderer logoRenderer;

	public TitleScreen() {
		this(false);
	}

	/**
	 * The fading flag is ignored; the game uses it to fade the title in.
	 */
	public TitleScreen(boolean fading) {
		this.logoRenderer = new LogoRenderer(false);
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		guiGraphics.m_280163_(PANORAMA, 0, 0, 0.0F, 0.0F, f_96543_, f_96544_, 16, 128);
		logoRenderer.m_280037_(guiGraphics, f_96543_, 1.0F);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
	}
}
