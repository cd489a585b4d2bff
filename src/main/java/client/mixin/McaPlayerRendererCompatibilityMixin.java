package client.mixin;

/**
 * Compatibilidade com o renderer do MCA.
 *
 * Este mixin está desativado; a classe permanece vazia e não pode ser instanciada.
 */
final class McaPlayerRendererCompatibilityMixin {
    /**
     * Declared private so Java does not generate an implicit public constructor.
     */
    private McaPlayerRendererCompatibilityMixin() {}
}
