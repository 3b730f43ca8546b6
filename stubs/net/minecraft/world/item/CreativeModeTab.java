// Stand-in for Minecraft 1.20.1's CreativeModeTab (with Forge's builder()): a title, an icon and the items it lists.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CreativeModeTab {
	private final Component title;
	private final Supplier<ItemStack> icon;
	private final DisplayItemsGenerator generator;

	private CreativeModeTab(Component title, Supplier<ItemStack> icon, DisplayItemsGenerator generator) {
		this.title = title;
		this.icon = icon;
		this.generator = generator;
	}

	public static Builder builder() {
		return new Builder();
	}

	/** getDisplayName */
	public Component m_40786_() {
		return title;
	}

	/** getIconItem */
	public ItemStack m_40787_() {
		// Calls the supplier on every call, and throws when no icon was set; the game's tab keeps
		// the first stack it gets and defaults to an empty stack.
		return icon.get();
	}

	/** The stacks the tab lists, built by its generator. */
	public List<ItemStack> getDisplayItems() {
		List<ItemStack> items = new ArrayList<>();
		// Runs the generator again on every call; the game fills the list once, when the tab's
		// contents are built.
		generator.m_257865_(new ItemDisplayParameters(), item -> items.add(new ItemStack(item)));
		return items;
	}

	public interface Output {
		/** accept */
		void m_246326_(Item item);
	}

	public interface DisplayItemsGenerator {
		void m_257865_(ItemDisplayParameters parameters, Output output);
	}

	public record ItemDisplayParameters() {
	}

	public static class Builder {
		private Component title = Component.m_237119_();
		private Supplier<ItemStack> icon;
		private DisplayItemsGenerator generator = (parameters, output) -> {
		};

		/** title */
		public Builder m_257941_(Component title) {
			this.title = title;
			return this;
		}

		/** icon */
		public Builder m_257737_(Supplier<ItemStack> icon) {
			this.icon = icon;
			return this;
		}

		/** displayItems */
		public Builder m_257501_(DisplayItemsGenerator generator) {
			this.generator = generator;
			return this;
		}

		/** build */
		public CreativeModeTab m_257652_() {
			return new CreativeModeTab(title, icon, generator);
		}
	}
}
