package server.galaxyunderchaos.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import server.galaxyunderchaos.galaxyunderchaos;

/**
 * The mod's sound events, registered on the mod bus by the main class.
 */
public final class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, galaxyunderchaos.MODID);

    /** A saber blade striking a body, another blade or a guard. */
    public static final RegistryObject<SoundEvent> LIGHTSABER_HIT = register("lightsaber_hit");
    /** The burst of a Force power being cast, such as the Force Repulse death save. */
    public static final RegistryObject<SoundEvent> FORCE_CAST = register("force_cast");
    /** The acid spider's bite landing, its idle call and its hurt (also death) cry. */
    public static final RegistryObject<SoundEvent> ACID_SPIDER_ATTACK = register("acid_spider_attack");
    public static final RegistryObject<SoundEvent> ACID_SPIDER_LIVING = register("acid_spider_living");
    public static final RegistryObject<SoundEvent> ACID_SPIDER_HURT = register("acid_spider_hurt");

    private ModSounds() {
    }

    private static RegistryObject<SoundEvent> register(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation(galaxyunderchaos.MODID, name)));
    }
}
