/*
 * Registers one creative-mode tab in the mod's namespace through a deferred register. Its builder
 * receives a translation-key component, a supplier that builds a Boxy Boo spawn-egg ItemStack, and
 * a display callback.
 */
package pp.time.poppyplaytimeremastered.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> REGISTER =
            DeferredRegister.create(Registries.f_279569_, "poppyplaytimeremastered");

    /**
     * The builder lambda runs only when the register fires, so ModItems.BOXY_BOO_SPAWN_EGG.get()
     * is not called while this class loads.
     */
    public static final RegistryObject<CreativeModeTab> PROJECT_PLAYTIME = REGISTER.register("project_playtime",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("creativetab.poppyplaytimeremastered.project_playtime"))
                    .m_257737_(() -> new ItemStack(ModItems.BOXY_BOO_SPAWN_EGG.get()))
                    .m_257501_((parameters, output) -> {
                        // This is the single entry, so any new item needs its own output call here
                        // to be listed in the tab.
                        output.m_246326_(ModItems.BOXY_BOO_SPAWN_EGG.get());
                    })
                    .m_257652_());

    private ModCreativeTabs() {
    }
}
