/*
 * Checks what loading the mod registers. It covers the sound events, items, entity type and
 * creative tab in registration order, and the entity's category, size and attribute values. It
 * also checks the renderer built for the entity and the tab's title key, icon and contents.
 */
package pp.time.poppyplaytimeremastered;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import pp.time.poppyplaytimeremastered.boxyboo.client.renderer.BoxyBooRenderer;
import pp.time.poppyplaytimeremastered.boxyboo.entity.BoxyBooEntity;
import pp.time.poppyplaytimeremastered.registry.ModEntities;
import pp.time.poppyplaytimeremastered.registry.ModItems;

class ModLoadingTest {
	private static String paths(IForgeRegistry<?> registry) {
		// Joins the keys with spaces and drops only this mod's namespace, so keys from any other
		// namespace keep theirs.
		return registry.getKeys().stream().map(ResourceLocation::toString).map(id -> id.replace("poppyplaytimeremastered:", ""))
				.collect(Collectors.joining(" "));
	}

	@Test
	void loadingRegistersEverythingWithAttributesAndRenderer() {
		// TestGame.level() loads the mod, which fills the registries read below.
		BoxyBooEntity boxy = TestGame.boxy(TestGame.level(), 0.5D, 0.5D);

		assertEquals("boxybooarm boxybooshootarm3 boxybooattack5 boxybooshootarm boxyboocharging boxyboofootsteps boxybooland boxybooattack "
				+ "boxy_boo_music_box boxy_boo_jumpscare title_music title_music_2 title_music_3 title_music_4", paths(ForgeRegistries.SOUND_EVENTS));
		assertEquals("test_item boxy_boo_spawn_egg", paths(ForgeRegistries.ITEMS));
		assertEquals("boxy_boo", paths(ForgeRegistries.ENTITY_TYPES));
		assertEquals("project_playtime", paths(Registries.f_279569_));
		// MONSTER category, and a size of 0.9 by 2.1 from the two fields of m_20680_.
		assertEquals(MobCategory.MONSTER, ModEntities.BOXY_BOO.get().m_20674_());
		assertEquals(0.9F, ModEntities.BOXY_BOO.get().m_20680_().f_20377_);
		assertEquals(2.1F, ModEntities.BOXY_BOO.get().m_20680_().f_20378_);
		List<Attribute> attributes = List.of(Attributes.f_22276_, Attributes.f_22279_, Attributes.f_22281_, Attributes.f_22277_, Attributes.f_22284_, Attributes.f_22278_);
		// Values on a new box in the listed order: 60, 0.34, 7, 28, 4 and 0.35; m_21223_ starts at
		// 60.
		assertEquals(List.of(60.0D, 0.34D, 7.0D, 28.0D, 4.0D, 0.35D), attributes.stream().map(boxy::m_21133_).toList());
		assertEquals(60.0F, boxy.m_21223_());
		// A fresh Minecraft builds renderers from the registered providers, so this shows the
		// ClientModEvents registration took effect.
		assertInstanceOf(BoxyBooRenderer.class, new Minecraft().getEntityRenderer(ModEntities.BOXY_BOO.get()));
	}

	@Test
	void creativeTabShowsTheSpawnEggAlone() {
		TestGame.load();
		CreativeModeTab tab = Registries.f_279569_.getValue(new ResourceLocation("poppyplaytimeremastered", "project_playtime"));

		assertEquals("creativetab.poppyplaytimeremastered.project_playtime", tab.m_40786_().toString());
		assertEquals(ModItems.BOXY_BOO_SPAWN_EGG.get(), tab.m_40787_().m_41720_());
		// Exactly one stack is displayed, the spawn egg.
		assertEquals(List.of(ModItems.BOXY_BOO_SPAWN_EGG.get()), tab.getDisplayItems().stream().map(ItemStack::m_41720_).toList());
	}
}
