// Stand-in for Minecraft 1.20.1's AbstractWidget: a widget's box, hover from the mouse position, focus and clicks.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable {
	protected int f_93618_;
	protected int f_93619_;
	protected boolean f_93622_;
	private final int x;
	private final int y;
	private final Component message;
	private boolean focused;

	protected AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.f_93618_ = width;
		this.f_93619_ = height;
		this.message = message;
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		f_93622_ = m_5953_(mouseX, mouseY);
		m_87963_(guiGraphics, mouseX, mouseY, partialTick);
	}

	/** renderWidget */
	protected abstract void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick);

	/** isMouseOver */
	public boolean m_5953_(double mouseX, double mouseY) {
		return mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
	}

	/** mouseClicked: the left button over the widget clicks it. */
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		if (button == 0 && m_5953_(mouseX, mouseY)) {
			m_5716_(mouseX, mouseY);
			return true;
		}
		return false;
	}

	/** onClick */
	public void m_5716_(double mouseX, double mouseY) {
	}

	public int m_252754_() {
		return x;
	}

	public int m_252907_() {
		return y;
	}

	public Component m_6035_() {
		return message;
	}

	/** isHoveredOrFocused */
	public boolean m_274382_() {
		return f_93622_ || focused;
	}

	public void m_93692_(boolean focused) {
		this.focused = focused;
	}

	/** updateWidgetNarration */
	protected abstract void m_168797_(NarrationElementOutput narrationElementOutput);

	/** defaultButtonNarrationText: no narrator runs here, so there is nothing to add to. */
	protected void m_168802_(NarrationElementOutput narrationElementOutput) {
	}
}
