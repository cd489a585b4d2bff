package client.renderer.lightsaber.legacy;

/**
 * The few GL11 matrix calls the legacy models make, applied to the open session's PoseStack.
 * Without an open session they do nothing.
 */
public final class LegacyGL {
    private LegacyGL() {
    }

    public static void glPushMatrix() {
        LegacyRenderSession session = LegacyRenderSession.get();
        if (session != null) session.poseStack().m_85836_();
    }

    public static void glPopMatrix() {
        LegacyRenderSession session = LegacyRenderSession.get();
        if (session != null) session.poseStack().m_85849_();
    }

    public static void glTranslatef(float x, float y, float z) {
        LegacyRenderSession session = LegacyRenderSession.get();
        if (session != null) session.poseStack().m_252880_(x, y, z);
    }

    public static void glScaled(double x, double y, double z) {
        LegacyRenderSession session = LegacyRenderSession.get();
        if (session != null) session.poseStack().m_85841_((float) x, (float) y, (float) z);
    }
}
