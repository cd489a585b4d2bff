// Stand-in for the host: a key binding; the host presses and releases it with setDown.
package net.minecraft.client;

public class KeyMapping {
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, int defaultKey, String category) {
    }

    public boolean m_90857_() {
        return down;
    }

    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public void m_7249_(boolean down) {
        if (down && !this.down) {
            clickCount++;
        }
        this.down = down;
    }

}
