// Stand-in for the host: posted on the mod bus at client start so mods add their key mappings (the stand-in keeps no list).
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    public void register(KeyMapping key) {
    }

}
