/*
 * A TitleScreen subclass that adds the menu music button in m_7856_ after the superclass setup and
 * replaces the drawing in m_88315_. Each frame it draws a stretched background, a dark overlay, a
 * logo raised by 20px and a scaled title image, then the screen's renderables on top. The music
 * button advances the saved track and calls ClientMenuEvents.refreshMenuMusic, so the tick handler
 * restarts the music with the new choice.
 */
package pp.time.poppyplaytimeremastered.gui.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.LogoRenderer;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.resources.ResourceLocation;

import pp.time.poppyplaytimeremastered.gui.ClientMenuEvents;
import pp.time.poppyplaytimeremastered.gui.MenuMusicPreferences;

public final class ProjectPlaytimeTitleScreen extends TitleScreen {
    private static final ResourceLocation BACKGROUND = new ResourceLocation("poppyplaytimeremastered", "textures/gui/poppyplaytimefactory.png");
    private static final ResourceLocation PROJECT_PLAYTIME_TITLE = new ResourceLocation("poppyplaytimeremastered", "textures/gui/poppytitle.png");
    private static final int TITLE_TEXTURE_WIDTH = 1024;
    private static final int TITLE_TEXTURE_HEIGHT = 256;
    private static final int MAIN_LOGO_Y_OFFSET = -20;
    private static final int CUSTOM_TITLE_WIDTH = 230;
    private static final int CUSTOM_TITLE_Y = 68;

    /**
     * A separate LogoRenderer instance, built with false and drawn in m_88315_.
     */
    private final LogoRenderer projectPlaytimeLogoRenderer = new LogoRenderer(false);

    public ProjectPlaytimeTitleScreen() {
        super(false);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // For an 854x480 screen, buttonTop is 168, the music button's y is 216 and realmsButtonX
        // is 429. The music button therefore sits at x 531, 102px to the right of realmsButtonX.
        int buttonTop = this.f_96544_ / 4 + 48;
        int realmsButtonX = this.f_96543_ / 2 + 2;
        int realmsButtonY = buttonTop + 48;
        int musicButtonX = realmsButtonX + 102;
        this.m_142416_(new MenuMusicButton(musicButtonX, realmsButtonY, MenuMusicPreferences::getSelectedTrack, this::cycleMenuMusic));
    }

    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The texture size is passed as the screen size, so the whole image is stretched to fill
        // the screen.
        guiGraphics.m_280163_(BACKGROUND, 0, 0, 0.0F, 0.0F, this.f_96543_, this.f_96544_, this.f_96543_, this.f_96544_);
        // 0x55000000 is black at about one third opacity, which darkens the background.
        guiGraphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0x55000000);

        guiGraphics.m_280168_().m_85836_();
        // The push and pop around this offset keep the 20px lift from applying to later drawing.
        guiGraphics.m_280168_().m_252880_(0.0F, MAIN_LOGO_Y_OFFSET, 0.0F);
        this.projectPlaytimeLogoRenderer.m_280037_(guiGraphics, this.f_96543_, 1.0F);
        guiGraphics.m_280168_().m_85849_();

        // Width is capped at 230, and on narrow screens 50px is left each side. The scale keeps the
        // 1024:256 ratio. For width 427: 230 wide, scale about 0.2246.
        int titleWidth = Math.min(CUSTOM_TITLE_WIDTH, this.f_96543_ - 100);
        // Centres the title: at width 427, x is (427-230)/2 = 98; at width 300, the width is 200
        // and x is 50.
        int titleX = (this.f_96543_ - titleWidth) / 2;
        float titleScale = titleWidth / (float) TITLE_TEXTURE_WIDTH;
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(titleX, CUSTOM_TITLE_Y, 0.0F);
        guiGraphics.m_280168_().m_85841_(titleScale, titleScale, 1.0F);
        // The full 1024x256 texture is drawn at the origin, and the scale shrinks it, so a
        // 230-wide title is 57.5px tall.
        guiGraphics.m_280163_(PROJECT_PLAYTIME_TITLE, 0, 0, 0.0F, 0.0F, TITLE_TEXTURE_WIDTH, TITLE_TEXTURE_HEIGHT, TITLE_TEXTURE_WIDTH, TITLE_TEXTURE_HEIGHT);
        guiGraphics.m_280168_().m_85849_();

        // The superclass render is not called, so only these renderables are drawn. They are drawn
        // last, which places them above the images.
        for (Renderable renderable : this.f_169369_) {
            renderable.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    /**
     * The new track is saved before refreshMenuMusic, so the next tick reads the new choice when
     * it rebuilds the sound.
     */
    private void cycleMenuMusic() {
        int nextTrack = MenuMusicPreferences.getNextTrack(MenuMusicPreferences.getSelectedTrack());
        MenuMusicPreferences.setSelectedTrack(nextTrack);
        ClientMenuEvents.refreshMenuMusic();
    }
}
