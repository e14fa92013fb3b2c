/*
 * Registers the options screen with Mod Menu on the client; the factory receives the screen that
 * is open and builds a QuickDropConfigScreen that returns to it.
 */
package com.example.quickdrop.integration;

import com.example.quickdrop.QuickDropConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class QuickDropModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new QuickDropConfigScreen(parent);
    }
}
