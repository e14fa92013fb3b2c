// Stand-in for Minecraft's keyboard handler: the game's handling counts keys.
package net.minecraft.client;

import net.minecraft.client.input.KeyEvent;

public class KeyboardHandler {
    public int handled;

    /**
     * Only counts calls; Minecraft's handler passes the key to the open screen or the game.
     */
    public void keyPress(long window, int action, KeyEvent event) { handled++; }
}
