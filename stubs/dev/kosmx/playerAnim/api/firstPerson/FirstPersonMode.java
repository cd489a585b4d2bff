// Stand-in for the host: PlayerAnimator's first-person modes and its first-person pass flag
package dev.kosmx.playerAnim.api.firstPerson;

public enum FirstPersonMode {
    /**
     * The animation leaves first person alone.
     */
    NONE,
    /**
     * First person draws the animated third-person model's arms.
     */
    THIRD_PERSON_MODEL;

    private static final ThreadLocal<Boolean> FIRST_PERSON_PASS = ThreadLocal.withInitial(() -> Boolean.FALSE);

    /**
     * Whether the player model now being drawn is the first-person pass of THIRD_PERSON_MODEL.
     */
    public static boolean isFirstPersonPass() {
        return FIRST_PERSON_PASS.get();
    }

    public static void setFirstPersonPass(boolean value) {
        FIRST_PERSON_PASS.set(value);
    }
}
