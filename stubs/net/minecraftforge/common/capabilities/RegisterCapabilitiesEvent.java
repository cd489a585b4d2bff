// Stand-in for the host: posted on the mod bus so mods declare their capability types (the stand-in needs no declaration).
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
    public <T> void register(Class<T> type) {
    }
}
