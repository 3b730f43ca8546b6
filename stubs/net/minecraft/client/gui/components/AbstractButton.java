// Stand-in for Minecraft 1.20.1's AbstractButton: a click presses it; it draws its background and label.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public abstract class AbstractButton extends AbstractWidget {
	private static final ResourceLocation WIDGETS_LOCATION = new ResourceLocation("minecraft", "textures/gui/widgets.png");

	protected AbstractButton(int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
	}

	/** onPress */
	public abstract void m_5691_();

	@Override
	public void m_5716_(double mouseX, double mouseY) {
		m_5691_();
	}

	@Override
	protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		// The game nine-slices this texture and uses row 46 when inactive; this stub blits one
		// region and has no inactive state.
		guiGraphics.m_280163_(WIDGETS_LOCATION, m_252754_(), m_252907_(), 0.0F, m_274382_() ? 86.0F : 66.0F, f_93618_, f_93619_, 256, 256);
		m_280139_(guiGraphics, new Font(), 0xFFFFFF);
	}

	/** renderString: the label centred on the button. */
	public void m_280139_(GuiGraphics guiGraphics, Font font, int color) {
		guiGraphics.m_280653_(font, m_6035_(), m_252754_() + f_93618_ / 2, m_252907_() + (f_93619_ - 8) / 2, color);
	}
}
