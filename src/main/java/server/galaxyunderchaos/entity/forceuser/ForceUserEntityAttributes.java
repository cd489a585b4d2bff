/*
 * Registers the attribute sets for every Force-user entity type on the mod event bus, during the
 * attribute creation event. Fourteen types are covered. SITH_LORD_GHOST, SITH_LORD, JEDI_MASTER
 * and NEUTRAL_MASTER get the boss attribute set, and the other ten get the standard set. All of
 * them share ForceUserEntity's builders, so stat changes made there apply to every type in the
 * matching group.
 */
package server.galaxyunderchaos.entity.forceuser;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import server.galaxyunderchaos.galaxyunderchaos;

@Mod.EventBusSubscriber(modid = "galaxyunderchaos", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ForceUserEntityAttributes {

    private ForceUserEntityAttributes() {
    }

    @SubscribeEvent
    public static void register(EntityAttributeCreationEvent event) {
        // Each type calls the builder separately and builds its own result, so no built attribute
        // set is shared between entity types.
        event.put(galaxyunderchaos.JEDI_FORCE_USER.get(), ForceUserEntity.createAttributes().m_22265_());
        event.put(galaxyunderchaos.SITH_FORCE_USER.get(), ForceUserEntity.createAttributes().m_22265_());
        event.put(galaxyunderchaos.SITH_GHOST.get(), ForceUserEntity.createAttributes().m_22265_());
        event.put(galaxyunderchaos.SITH_LORD_GHOST.get(), ForceUserEntity.createBossAttributes().m_22265_());
        event.put(galaxyunderchaos.TEMPLE_GUARD_GHOST.get(), ForceUserEntity.createAttributes().m_22265_());
        // These are the same Jedi Master and Sith Lord roles the council record makes into leaders
        // and council members, which is why they use the stronger boss attributes.
        event.put(galaxyunderchaos.SITH_LORD.get(), ForceUserEntity.createBossAttributes().m_22265_());
        event.put(galaxyunderchaos.JEDI_MASTER.get(), ForceUserEntity.createBossAttributes().m_22265_());
        event.put(galaxyunderchaos.NEUTRAL_FORCE_USER.get(), ForceUserEntity.createAttributes().m_22265_());
        event.put(galaxyunderchaos.NEUTRAL_MASTER.get(), ForceUserEntity.createBossAttributes().m_22265_());
        event.put(galaxyunderchaos.SITH_APPRENTICE.get(), ForceUserEntity.createAttributes().m_22265_());
        event.put(galaxyunderchaos.JEDI_PADAWAN.get(), ForceUserEntity.createAttributes().m_22265_());
        event.put(galaxyunderchaos.NEUTRAL_PADAWAN.get(), ForceUserEntity.createAttributes().m_22265_());
        event.put(galaxyunderchaos.JEDI_TEMPLE_GUARD.get(), ForceUserEntity.createAttributes().m_22265_());
        event.put(galaxyunderchaos.SITH_GUARD.get(), ForceUserEntity.createAttributes().m_22265_());
    }
}
