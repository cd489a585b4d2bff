// Stand-in for the host: PlayerAnimator's choice of what first person shows
package dev.kosmx.playerAnim.api.firstPerson;

public class FirstPersonConfiguration {
    public FirstPersonConfiguration setShowRightArm(boolean showRightArm) {
        return this;
    }

    public FirstPersonConfiguration setShowLeftArm(boolean showLeftArm) {
        return this;
    }
}
