// Stand-in for the host: a player's 36 main slots (0-8 the hotbar), 4 armour slots (36-39) and the off hand (40).
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public int f_35977_;
    private final ItemStack[] slots = new ItemStack[41];

    public Inventory() {
        Arrays.fill(slots, ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() {
        return slots.length;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < slots.length ? slots[slot] : ItemStack.f_41583_;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        slots[slot] = stack;
    }

    public ItemStack m_36056_() {
        return slots[f_35977_];
    }

    /** Marks the inventory changed; the player's menu finds changed slots itself each tick, so nothing is kept. */
    @Override
    public void m_6596_() {
    }

}
