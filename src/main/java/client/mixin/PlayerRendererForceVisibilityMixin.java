package client.mixin;

/**
 * Visibilidade forçada no renderer do player.
 *
 * Este mixin está desativado; a classe permanece vazia e não pode ser instanciada.
 */
final class PlayerRendererForceVisibilityMixin {
    /**
     * Declared private so Java does not generate an implicit public constructor.
     */
    private PlayerRendererForceVisibilityMixin() {}
}
