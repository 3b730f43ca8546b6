// Stand-in for Minecraft 1.20.1's Screen: its size, its widgets, rendering and clicks.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;

public abstract class Screen implements Renderable {
	/** renderables */
	public final List<Renderable> f_169369_ = new ArrayList<>();
	protected Minecraft f_96541_;
	public int f_96543_;
	public int f_96544_;

	private final List<AbstractWidget> children = new ArrayList<>();

	/** init: sizes the screen and builds its widgets anew. */
	public final void m_6575_(Minecraft minecraft, int width, int height) {
		f_96541_ = minecraft;
		f_96543_ = width;
		f_96544_ = height;
		f_169369_.clear();
		children.clear();
		m_7856_();
	}

	protected void m_7856_() {
	}

	/** addRenderableWidget */
	protected <T extends AbstractWidget> T m_142416_(T widget) {
		f_169369_.add(widget);
		children.add(widget);
		return widget;
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		for (Renderable renderable : f_169369_) {
			renderable.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
		}
	}

	/** mouseClicked: the first widget under the mouse takes it. */
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		for (AbstractWidget widget : children) {
			if (widget.m_6375_(mouseX, mouseY, button)) {
				return true;
			}
		}
		return false;
	}
}
