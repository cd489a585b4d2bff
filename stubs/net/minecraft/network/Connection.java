// Stand-in for the host: the one link between a player's client and the server, a queue each way, drained each tick.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Queue;

public class Connection {
    private final Queue<Runnable> clientbound = new ArrayDeque<>();
    private final Queue<Runnable> serverbound = new ArrayDeque<>();

    public synchronized void sendToClient(Runnable delivery) {
        clientbound.add(delivery);
    }

    public synchronized void sendToServer(Runnable delivery) {
        serverbound.add(delivery);
    }

    public void runClientbound() {
        drain(clientbound);
    }

    public void runServerbound() {
        drain(serverbound);
    }

    private void drain(Queue<Runnable> queue) {
        while (true) {
            Runnable next;
            synchronized (this) {
                next = queue.poll();
            }
            if (next == null) {
                return;
            }
            next.run();
        }
    }
}
