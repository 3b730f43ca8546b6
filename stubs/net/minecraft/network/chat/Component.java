// Stand-in for Minecraft 1.20.1's Component: a text, here a translation key or a literal.
package net.minecraft.network.chat;

public final class Component {
	private final String text;

	private Component(String text) {
		this.text = text;
	}

	/** translatable */
	public static Component m_237115_(String key) {
		return new Component(key);
	}

	/** empty */
	public static Component m_237119_() {
		return new Component("");
	}

	@Override
	public String toString() {
		return text;
	}
}
