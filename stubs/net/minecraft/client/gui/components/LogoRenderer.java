// Stand-in for Minecraft 1.20.1's LogoRenderer: draws the game logo centred near the top.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class LogoRenderer {
	private static final ResourceLocation MINECRAFT_LOGO = new ResourceLocation("minecraft", "textures/gui/title/minecraft.png");

	public LogoRenderer(boolean keepLogoThroughFade) {
	}

	/** renderLogo */
	public void m_280037_(GuiGraphics guiGraphics, int screenWidth, float transparency) {
		guiGraphics.m_280163_(MINECRAFT_LOGO, screenWidth / 2 - 128, 30, 0.0F, 0.0F, 256, 44, 256, 64);
	}
}
