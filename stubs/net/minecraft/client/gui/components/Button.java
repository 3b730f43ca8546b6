// Stand-in for Minecraft 1.20.1's Button: a press runs its OnPress.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;

import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class Button extends AbstractButton {
	/** DEFAULT_NARRATION */
	protected static final CreateNarration f_252438_ = Supplier::get;

	private final OnPress onPress;

	/**
	 * The createNarration argument is dropped here, while the game keeps it to build the button's
	 * narration message.
	 */
	protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration createNarration) {
		super(x, y, width, height, message);
		this.onPress = onPress;
	}

	@Override
	public void m_5691_() {
		onPress.m_93750_(this);
	}

	@Override
	protected void m_168797_(NarrationElementOutput narrationElementOutput) {
		m_168802_(narrationElementOutput);
	}

	public interface OnPress {
		void m_93750_(Button button);
	}

	public interface CreateNarration {
		Component m_253229_(Supplier<Component> defaultNarration);
	}
}
