/*
 * Sends key presses through the client's keyboard handler and checks which stacks the player
 * throws and how many presses still reach the game's own handling. Tests share the one Minecraft
 * instance, its inventory menu and the config INSTANCE, so reset() must undo each test's changes;
 * started() reloads the settings file through a separate class to check what was saved.
 */
package com.example.quickdrop;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import com.google.gson.Gson;
import com.mojang.blaze3d.platform.InputConstants;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.nio.file.*;
import java.util.List;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.*;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.*;

class QuickDropTest {
    static final Minecraft MC = Minecraft.getInstance();
    final Item stone = new Item("Stone", 64, 0);
    final Item sword = new Item("Sword", 1, 0);
    final List<Slot> slots = MC.player.inventoryMenu.slots;
    final QuickDropConfig config = QuickDropConfig.INSTANCE;
    /**
     * Set by open(); JUnit makes a fresh test object per test, so hover() needs a screen opened
     * first.
     */
    AbstractContainerScreen<?> screen;
    int creativeAdds;

    @BeforeEach
    void reset() throws Exception {
        Thread.sleep(510); // no second press left pending
        MC.setScreenAndShow(null);
        slots.forEach(slot -> slot.set(ItemStack.EMPTY));
        MC.player.thrown.clear();
        MC.player.creative = false;
        MC.keyboardHandler.handled = 0;
        MC.options.keyDrop.setKey(InputConstants.Type.KEYSYM.getOrCreate(GLFW_KEY_Q));
        config.useShift = false;
        config.enableHotbarDrop = config.hotbarRequireDoubleClick = true;
        // Counts creative adds but still lets the base game mode place or throw the stack.
        MC.gameMode = new MultiPlayerGameMode() {
            public void handleCreativeModeItemAdd(ItemStack stack, int slotId) {
                creativeAdds++;
                super.handleCreativeModeItemAdd(stack, slotId);
            }
        };
    }

    ItemStack put(int slot, Item item, int count) {
        slots.get(slot).set(new ItemStack(item, count));
        return slots.get(slot).getItem();
    }

    void open(AbstractContainerScreen<?> screen) {
        MC.setScreenAndShow(this.screen = screen);
    }

    void press(int key, int modifiers) {
        MC.keyboardHandler.keyPress(0, GLFW_PRESS, new KeyEvent(key, 0, modifiers));
    }

    void hover(int slot) {
        // A negative number clears the hover; others index the open screen's menu.
        screen.hover(slot < 0 ? null : screen.getMenu().slots.get(slot));
    }

    void ctrlQ() {
        press(GLFW_KEY_Q, GLFW_MOD_CONTROL);
    }

    void ctrlQ(int hovered) {
        hover(hovered);
        ctrlQ();
    }

    /**
     * handledByGame counts presses that got through to the game's keyboard handler.
     */
    void check(String thrown, int handledByGame) {
        assertEquals(thrown, MC.player.thrown.toString());
        assertEquals(handledByGame, MC.keyboardHandler.handled);
    }

    @Test
    void containerDropThenBulkDropThenSingleAgain() {
        put(9, stone, 64);
        put(10, stone, 32);
        put(11, stone, 5).customName = Component.literal("Lucky");
        put(12, stone, 6).customName = Component.literal("Lucky");
        put(13, sword, 1);
        open(new InventoryScreen(MC.player));
        ctrlQ(9);
        check("[64 Stone]", 0);
        ctrlQ(10); // the same item
        ctrlQ(11); // a third press
        // The second press throws the other plain Stone only; the third throws the hovered 5 Lucky
        // alone, leaving the 6 Lucky.
        check("[64 Stone, 32 Stone, 5 Lucky]", 0);
        ctrlQ(11); // the slot it emptied
        // Over the emptied slot 11 the other Lucky stack, from slot 12, is thrown; the sword
        // stays.
        check("[64 Stone, 32 Stone, 5 Lucky, 6 Lucky]", 0);
    }

    @Test
    void creativeDropOnlyInInventoryScreens() {
        MC.player.creative = true;
        put(9, stone, 64);
        open(new CreativeModeInventoryScreen(MC.player.inventoryMenu));
        ctrlQ(9);
        // One 64 Stone throw in the creative inventory makes two creative adds.
        assertEquals(2, creativeAdds);
        AbstractContainerMenu chest = new AbstractContainerMenu(1, 1) {};
        chest.slots.get(0).set(new ItemStack(new Item("Dirt", 64, 0), 8));
        open(new AbstractContainerScreen<>(chest, Component.literal("Chest")) {});
        ctrlQ(0);
        // In a plain chest screen 8 Dirt is thrown without any creative add.
        assertEquals(2, creativeAdds);
        put(5, sword, 1); // worn
        AbstractContainerMenu catalog = new AbstractContainerMenu(0, 6) {};
        catalog.slots.get(5).set(new ItemStack(stone, 1));
        open(new CreativeModeInventoryScreen(catalog));
        ctrlQ(5);
        // A tab reusing container id 0 and slot 5 keeps its Stone and the worn sword, though one
        // Stone is thrown.
        assertTrue(slots.get(5).hasItem() && catalog.slots.get(5).hasItem());
        check("[64 Stone, 8 Dirt, 1 Stone]", 0);
    }

    @Test
    void toolsAndNoSlotSwallowTheKeyOthersPass() {
        put(9, sword, 1);
        put(10, new Item("Shears", 64, 238), 1);
        open(new InventoryScreen(MC.player));
        // Neither the sword, stack limit 1, nor the shears, with durability, is thrown, and these
        // presses and the no-slot one stay from the game.
        ctrlQ(9);
        ctrlQ(10);
        ctrlQ(-1);
        check("[]", 0);
        press(GLFW_KEY_Q, 0);
        press(GLFW_KEY_W, GLFW_MOD_CONTROL);
        MC.keyboardHandler.keyPress(0, GLFW_RELEASE, new KeyEvent(GLFW_KEY_Q, 0, GLFW_MOD_CONTROL));
        // Plain Q, Ctrl+W and a Ctrl+Q release all reach the game.
        check("[]", 3);
    }

    @Test
    void hotbarDoublePress() {
        put(36, stone, 10);
        put(20, stone, 20);
        put(37, stone, 30);
        ctrlQ();
        check("[10 Stone]", 0);
        ctrlQ();
        // First press: the held stack at slot 36; second: the matching stacks at 20 and 37, in
        // slot order.
        check("[10 Stone, 20 Stone, 30 Stone]", 0);
        ctrlQ(); // empty hand
        put(36, sword, 1);
        ctrlQ();
        config.enableHotbarDrop = false;
        put(36, stone, 1);
        ctrlQ();
        // Empty hand, sword in hand and hotbar drop off each pass the press through, three in all.
        check("[10 Stone, 20 Stone, 30 Stone]", 3);
    }

    @Test
    void hotbarSinglePress() {
        config.hotbarRequireDoubleClick = false;
        put(36, stone, 10);
        put(20, stone, 20);
        ctrlQ();
        // One press throws every match, slot 20 before the held slot 36.
        check("[20 Stone, 10 Stone]", 0);
    }

    @Test
    void modifierSettingAndReboundKey() {
        config.useShift = true;
        for (int i = 0; i < 4; i++) put(i, new Item("I" + i, 64, 0), 1);
        open(new InventoryScreen(MC.player));
        ctrlQ(0);
        // With Shift chosen, Ctrl+Q throws nothing and goes to the game.
        check("[]", 1);
        press(GLFW_KEY_Q, GLFW_MOD_SHIFT);
        hover(1);
        press(GLFW_KEY_Q, GLFW_MOD_SHIFT | GLFW_MOD_CONTROL);
        config.useShift = false;
        hover(2);
        press(GLFW_KEY_Q, GLFW_MOD_SHIFT | GLFW_MOD_CONTROL);
        MC.options.keyDrop.setKey(InputConstants.Type.KEYSYM.getOrCreate(GLFW_KEY_R));
        hover(3);
        press(GLFW_KEY_R, GLFW_MOD_CONTROL);
        // Q is no longer the drop key, so the game gets this press, the second.
        ctrlQ(3);
        check("[1 I0, 1 I1, 1 I2, 1 I3]", 2);
    }

    @Test
    void settingsScreenFromModMenuAndSettingsKept() throws Exception {
        Screen parent = new Screen(Component.literal("Mods")) {};
        Screen settings = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0).getModConfigScreenFactory().create(parent);
        MC.setScreenAndShow(settings);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        settings.extractRenderState(graphics, 0, 0, 0);
        assertEquals("[Quick Drop Settings]", graphics.texts.toString());
        assertEquals("[Modifier: Ctrl, Hotbar Drop: On, Hotbar Double Press: On, Done]", labels(settings));
        for (int i = 0; i < 4; i++) settings.renderables.get(i).onPress();
        assertEquals("[Modifier: Shift, Hotbar Drop: Off, Hotbar Double Press: Off, Done]", labels(settings));
        assertSame(parent, MC.gui.screen());
        // A fresh load must equal the current settings, so Done saved them.
        assertEquals(new Gson().toJson(config), started());
        MC.setScreenAndShow(settings);
        settings.renderables.get(0).onPress();
        settings.onClose();
        assertSame(parent, MC.gui.screen());
        // onClose saved as well, the first toggle included.
        assertEquals(new Gson().toJson(config), started());
        Files.delete(Path.of("config/quickdrop.json"));
        // Without the file a fresh load gives the defaults reset() also sets.
        assertEquals("{\"useShift\":false,\"enableHotbarDrop\":true,\"hotbarRequireDoubleClick\":true}", started());
    }

    static String labels(Screen screen) {
        return screen.renderables.stream().map(b -> b.getMessage().getString()).toList().toString();
    }

    static String started() throws Exception {
        byte[] bytes = QuickDropConfig.class.getResourceAsStream("QuickDropConfig.class").readAllBytes();
        return new Gson().toJson(new ClassLoader() {
            Object config() throws Exception {
                // The new class runs its own static initializer, so INSTANCE shows the file as it
                // is now.
                return defineClass(null, bytes, 0, bytes.length).getField("INSTANCE").get(null);
            }
        }.config());
    }
}
