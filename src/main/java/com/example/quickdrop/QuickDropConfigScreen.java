/*
 * Shows an options screen whose three toggle buttons each flip one boolean on the shared
 * QuickDropConfig.INSTANCE and then rebuild their own label from the new value. Leaving by Done or
 * by onClose saves the config and reopens the screen passed to the constructor. The title is drawn
 * at height / 6, the row that startY also uses, so the first button sits 24 pixels under it.
 */
package com.example.quickdrop;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class QuickDropConfigScreen extends Screen {
    /**
     * Screen to return to on leaving; may be null, and is passed on as it is.
     */
    private final Screen parent;

    public QuickDropConfigScreen(Screen parent) {
        super(Component.translatable("screen.quickdrop.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Left edge that centres the 200-wide buttons.
        int buttonX = this.width / 2 - 100;
        // Buttons sit at offsets 24, 48 and 72, and Done at 110 leaves a wider gap; for a height
        // of 240, startY is 40 and the rows are 64, 88, 112 and 150.
        int startY = this.height / 6;

        this.addRenderableWidget(Button.builder(getModifierKeyButtonText(), button -> {
            QuickDropConfig.INSTANCE.useShift = !QuickDropConfig.INSTANCE.useShift;
            // A label is built only when the button is made, so without this call it would keep
            // showing the old value after the toggle.
            button.setMessage(getModifierKeyButtonText());
        }).bounds(buttonX, startY + 24, 200, 20).build());

        this.addRenderableWidget(Button.builder(getHotbarButtonText(), button -> {
            QuickDropConfig.INSTANCE.enableHotbarDrop = !QuickDropConfig.INSTANCE.enableHotbarDrop;
            button.setMessage(getHotbarButtonText());
        }).bounds(buttonX, startY + 48, 200, 20).build());

        this.addRenderableWidget(Button.builder(getHotbarDoubleClickButtonText(), button -> {
            QuickDropConfig.INSTANCE.hotbarRequireDoubleClick = !QuickDropConfig.INSTANCE.hotbarRequireDoubleClick;
            button.setMessage(getHotbarDoubleClickButtonText());
        }).bounds(buttonX, startY + 72, 200, 20).build());

        this.addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> {
            // Saving before switching screens writes the toggles to the config so they are kept.
            QuickDropConfig.save();
            if (this.minecraft != null) {
                this.minecraft.setScreenAndShow(this.parent);
            }
        }).bounds(buttonX, startY + 110, 200, 20).build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(guiGraphics, mouseX, mouseY, partialTick);
        // The colour -1 is 0xFFFFFFFF, opaque white in ARGB.
        guiGraphics.centeredText(this.font, this.title, this.width / 2, this.height / 6, -1);
    }

    @Override
    public void onClose() {
        // Leaving with Escape saves the toggles in the same way as Done.
        QuickDropConfig.save();
        if (this.minecraft != null) {
            this.minecraft.setScreenAndShow(this.parent);
        }
    }

    private Component getModifierKeyButtonText() {
        // The key name is its own translated component, passed as the argument of the outer option
        // text.
        Component keyNameComp = Component.translatable(QuickDropConfig.INSTANCE.useShift ? "option.quickdrop.key.shift" : "option.quickdrop.key.ctrl");
        return Component.translatable("option.quickdrop.use_shift", keyNameComp);
    }

    private Component getHotbarButtonText() {
        Component stateComp = Component.translatable(QuickDropConfig.INSTANCE.enableHotbarDrop ? "option.quickdrop.state.on" : "option.quickdrop.state.off");
        return Component.translatable("option.quickdrop.enable_hotbar_drop", stateComp);
    }

    private Component getHotbarDoubleClickButtonText() {
        Component stateComp = Component.translatable(QuickDropConfig.INSTANCE.hotbarRequireDoubleClick ? "option.quickdrop.state.on" : "option.quickdrop.state.off");
        return Component.translatable("option.quickdrop.hotbar_double_click", stateComp);
    }
}
