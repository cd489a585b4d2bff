// Stand-in for the host: a vanilla packet, handled by the receiving side's listener.
package net.minecraft.network.protocol;

public interface Packet<T> {
    void m_5797_(T listener);
}
