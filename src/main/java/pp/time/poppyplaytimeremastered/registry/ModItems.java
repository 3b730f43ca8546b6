/*
 * Registers two items in the mod's namespace: a plain test item with default properties and a Boxy
 * Boo spawn egg.
 */
package pp.time.poppyplaytimeremastered.registry;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import pp.time.poppyplaytimeremastered.boxyboo.item.FacingSpawnEggItem;

public final class ModItems {
    public static final DeferredRegister<Item> REGISTER =
            DeferredRegister.create(ForgeRegistries.ITEMS, "poppyplaytimeremastered");

    public static final RegistryObject<Item> TEST_ITEM = REGISTER.register("test_item",
            () -> new Item(new Item.Properties()));

    /**
     * The entity's RegistryObject is passed rather than the resolved type, so the type is not
     * looked up while the item is constructed; the two hex ints go to FacingSpawnEggItem as given.
     */
    public static final RegistryObject<Item> BOXY_BOO_SPAWN_EGG = REGISTER.register("boxy_boo_spawn_egg",
            () -> new FacingSpawnEggItem(ModEntities.BOXY_BOO, 0xD32F2F, 0x4FC3F7, new Item.Properties()));

    private ModItems() {
    }
}
