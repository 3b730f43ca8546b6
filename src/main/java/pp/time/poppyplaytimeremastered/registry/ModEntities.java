/*
 * Registers the Boxy Boo entity type in the mod's namespace. As a static subscriber on the mod
 * event bus, the class also supplies that type's attributes when Forge fires
 * EntityAttributeCreationEvent, which happens after the register has created the type.
 */
package pp.time.poppyplaytimeremastered.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import pp.time.poppyplaytimeremastered.boxyboo.entity.BoxyBooEntity;

@Mod.EventBusSubscriber(modid = "poppyplaytimeremastered", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> REGISTER =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "poppyplaytimeremastered");

    /**
     * The id string given to the last builder call is "poppyplaytimeremastered:boxy_boo", with the
     * same namespace and path as the registry name, and BoxyBooEntity::new is the factory used for
     * each spawned instance.
     */
    public static final RegistryObject<EntityType<BoxyBooEntity>> BOXY_BOO = REGISTER.register("boxy_boo",
            () -> EntityType.Builder.m_20704_(BoxyBooEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.9F, 2.1F)
                    .m_20702_(8)
                    .m_20712_(new ResourceLocation("poppyplaytimeremastered", "boxy_boo").toString()));

    private ModEntities() {
    }

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // BOXY_BOO.get() resolves here because Forge fires this event after registries are
        // populated; the attribute builder from BoxyBooEntity.createAttributes() is passed through
        // m_22265_ before being put.
        event.put(BOXY_BOO.get(), BoxyBooEntity.createAttributes().m_22265_());
    }
}
