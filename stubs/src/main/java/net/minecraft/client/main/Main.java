// The example, in the game's place: stacks thrown, then the settings through Mod Menu's entrypoint.
package net.minecraft.client.main;

import static org.lwjgl.glfw.GLFW.*;

import com.terraformersmc.modmenu.api.ModMenuApi;
import java.nio.file.*;
import java.util.List;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.*;

public class Main {
    static final Minecraft MC = Minecraft.getInstance();
    static final List<Slot> SLOTS = MC.player.inventoryMenu.slots;

    /**
     * Minecraft's main starts the client; this one runs a fixed demo: it deletes the saved
     * settings, fills slots, sends Ctrl+Q twice with the inventory open and twice with no screen,
     * then on the Mod Menu settings screen toggles the first setting, presses Done and prints the
     * saved file.
     */
    public static void main(String[] args) throws Exception {
        Path config = Path.of("config/quickdrop.json");
        Files.deleteIfExists(config); // a new game folder
        Item stone = new Item("Stone", 64, 0);
        ItemStack lucky = new ItemStack(stone, 10);
        lucky.customName = Component.literal("Lucky Stone");
        List<ItemStack> stacks = List.of(new ItemStack(stone, 64), new ItemStack(stone, 32), lucky, new ItemStack(new Item("Pickaxe", 1, 250), 1));
        for (int i = 0; i < 4; i++) SLOTS.get(9 + i).set(stacks.get(i));
        SLOTS.get(36).set(new ItemStack(new Item("Bread", 64, 0), 16));
        SLOTS.get(40).set(SLOTS.get(36).getItem().copy());
        InventoryScreen inventory = new InventoryScreen(MC.player);
        MC.setScreenAndShow(inventory);
        inventory.hover(SLOTS.get(9));
        pressTwice("Inventory open, Ctrl+Q twice over 64 Stone");
        MC.setScreenAndShow(null);
        pressTwice("No screen, Ctrl+Q twice with Bread in hand");

        Screen parent = new Screen(Component.literal("Mod list")) {};
        Screen settings = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0).getModConfigScreenFactory().create(parent);
        MC.setScreenAndShow(settings);
        System.out.println(settings.getTitle().getString() + ": " + settings.renderables.stream().map(b -> b.getMessage().getString()).toList());
        settings.renderables.get(0).onPress();
        settings.renderables.get(3).onPress();
        System.out.println("Toggled the first, then Done; saved " + Files.readString(config));
        System.out.println("Back on: " + MC.gui.screen().getTitle().getString());
    }

    static void pressTwice(String what) {
        for (int i = 0; i < 2; i++) MC.keyboardHandler.keyPress(0, GLFW_PRESS, new KeyEvent(GLFW_KEY_Q, 0, GLFW_MOD_CONTROL));
        List<ItemStack> left = SLOTS.stream().filter(Slot::hasItem).map(Slot::getItem).toList();
        System.out.println(what + ": left " + left + ", thrown " + MC.player.thrown + ", keys to the game " + MC.keyboardHandler.handled);
    }
}
