/*
 * A 20x20 Button whose face shows an 18x18 disc icon for the current menu music track. The track
 * is read from the supplier on every render, so the button holds no track state of its own. Each
 * track has a normal texture and a variant used while m_274382_() is true. Pressing the button
 * runs the given Runnable.
 */
package pp.time.poppyplaytimeremastered.gui.screen;

import java.util.function.IntSupplier;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class MenuMusicButton extends Button {
    private static final ResourceLocation YELLOW_TEXTURE = new ResourceLocation("poppyplaytimeremastered", "textures/gui/menu_music/discopoppyplaytime1.png");
    private static final ResourceLocation YELLOW_HOVER_TEXTURE = new ResourceLocation("poppyplaytimeremastered", "textures/gui/menu_music/discopoppyplaytime1blanco.png");
    private static final ResourceLocation RED_TEXTURE = new ResourceLocation("poppyplaytimeremastered", "textures/gui/menu_music/discopoppyplaytime2.png");
    private static final ResourceLocation RED_HOVER_TEXTURE = new ResourceLocation("poppyplaytimeremastered", "textures/gui/menu_music/discopoppyplaytime2blanco.png");
    private static final ResourceLocation CYAN_TEXTURE = new ResourceLocation("poppyplaytimeremastered", "textures/gui/menu_music/discopoppyplaytime3.png");
    private static final ResourceLocation CYAN_HOVER_TEXTURE = new ResourceLocation("poppyplaytimeremastered", "textures/gui/menu_music/discopoppyplaytime3blanco.png");
    private static final ResourceLocation FOURTH_TEXTURE = new ResourceLocation("poppyplaytimeremastered", "textures/gui/menu_music/discopoppyplaytime4.png");
    private static final ResourceLocation FOURTH_HOVER_TEXTURE = new ResourceLocation("poppyplaytimeremastered", "textures/gui/menu_music/discopoppyplaytime4blanco.png");
    /**
     * The icon is the 18x18 region starting at (1,1) in a 32x64 texture, so it reads pixels 1 to
     * 18 on each axis.
     */
    private static final int ICON_U = 1;
    private static final int ICON_V = 1;
    private static final int ICON_SIZE = 18;
    private static final int ICON_TEXTURE_WIDTH = 32;
    private static final int ICON_TEXTURE_HEIGHT = 64;

    /**
     * The title screen passes MenuMusicPreferences::getSelectedTrack, so a change to the saved
     * track shows on the next frame.
     */
    private final IntSupplier selectedTrackSupplier;

    public MenuMusicButton(int x, int y, IntSupplier selectedTrackSupplier, Runnable onPressAction) {
        super(x, y, 20, 20, Component.m_237119_(), button -> onPressAction.run(), f_252438_);
        this.selectedTrackSupplier = selectedTrackSupplier;
    }

    @Override
    public void m_5691_() {
        super.m_5691_();
        m_93692_(false);
    }

    @Override
    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The superclass face is drawn first, and the icon is placed over it at x+1, y+1, leaving
        // a 1px border inside the 20px button.
        super.m_87963_(guiGraphics, mouseX, mouseY, partialTick);
        ResourceLocation iconTexture = getTextureForTrack(selectedTrackSupplier.getAsInt(), m_274382_());
        guiGraphics.m_280163_(iconTexture, m_252754_() + 1, m_252907_() + 1, ICON_U, ICON_V, ICON_SIZE, ICON_SIZE, ICON_TEXTURE_WIDTH, ICON_TEXTURE_HEIGHT);
    }

    /**
     * The empty body means no text is drawn on the button.
     */
    public void m_280139_(GuiGraphics guiGraphics, Font font, int color) {
    }

    public void m_168797_(NarrationElementOutput narrationElementOutput) {
        this.m_168802_(narrationElementOutput);
    }

    /**
     * The default branch covers track 1 and any value outside 2 to 4, so 0 or 5 shows the yellow
     * disc.
     */
    private static ResourceLocation getTextureForTrack(int track, boolean hovered) {
        return switch (track) {
            case 2 -> hovered ? RED_HOVER_TEXTURE : RED_TEXTURE;
            case 3 -> hovered ? CYAN_HOVER_TEXTURE : CYAN_TEXTURE;
            case 4 -> hovered ? FOURTH_HOVER_TEXTURE : FOURTH_TEXTURE;
            default -> hovered ? YELLOW_HOVER_TEXTURE : YELLOW_TEXTURE;
        };
    }
}
