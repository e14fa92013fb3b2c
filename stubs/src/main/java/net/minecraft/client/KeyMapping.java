// Stand-in for Minecraft's key mapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    /**
     * Only the key is kept; Minecraft's mapping also tracks presses.
     */
    private InputConstants.Key key;

    public KeyMapping(int keyCode) { key = InputConstants.Type.KEYSYM.getOrCreate(keyCode); }
    public void setKey(InputConstants.Key key) { this.key = key; }
}
