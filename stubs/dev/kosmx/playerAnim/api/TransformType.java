// Stand-in for the host: PlayerAnimator's kinds of part transform
package dev.kosmx.playerAnim.api;

public enum TransformType {
    POSITION,
    ROTATION
}
