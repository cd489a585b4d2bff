/*
 * Registers every block, item, block entity and entity type of the mod through four static
 * DeferredRegisters. These registers are filled as the class's static fields are initialized,
 * which happens before the constructor runs. The constructor then hands those registers and the
 * sound register to the mod event bus, which creates the queued entries during the registry
 * events, so RegistryObject.get on them only works after that point. The same bus gets three
 * listeners: common setup registers the network channels, client setup joins the animation bridge,
 * and attribute creation gives two entity types their attribute sets.
 */
package server.galaxyunderchaos;

import client.renderer.lightsaber.GucPlayerAnimatorBridge;

import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import server.galaxyunderchaos.block.LightsaberCraftingTableBlock;
import server.galaxyunderchaos.entity.AcidSpiderEntity;
import server.galaxyunderchaos.entity.ForceAbilityEffectEntity;
import server.galaxyunderchaos.entity.ForceProjectionCloneEntity;
import server.galaxyunderchaos.entity.ForcePushWaveEntity;
import server.galaxyunderchaos.entity.LightsaberCraftingTableBlockEntity;
import server.galaxyunderchaos.entity.forceuser.ForceUserEntity;
import server.galaxyunderchaos.entity.forceuser.ForceUserRole;
import server.galaxyunderchaos.entity.forceuser.ForceUserSide;
import server.galaxyunderchaos.force.ForceNetworking;
import server.galaxyunderchaos.item.DoubleLightsaberItem;
import server.galaxyunderchaos.item.LightsaberItem;
import server.galaxyunderchaos.item.SaberFormHolobookItem;
import server.galaxyunderchaos.lightsaber.LightsaberForm;
import server.galaxyunderchaos.lightsaber.LightsaberFormNetworking;
import server.galaxyunderchaos.lightsaber.LightsaberPartType;
import server.galaxyunderchaos.sound.ModSounds;

/**
 * The mod's entry point: owns the registers and joins the mod's parts to the game on the mod bus.
 */
@Mod(galaxyunderchaos.MODID)
public class galaxyunderchaos {
    public static final String MODID = "galaxyunderchaos";
    /**
     * The logger is named after the mod id and is used for the load message in the constructor.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    /**
     * Each register only queues entries under MODID; nothing is created until the constructor
     * registers it on the mod bus.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MODID);
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);

    /** One part item per hilt family and part type, keyed family + "_" + part serialized name (e.g. "graflex_grip"). */
    public static final Map<String, RegistryObject<Item>> LIGHTSABER_PARTS = registerLightsaberParts(
            "graflex", "mauler", "hooligan", "inquisitorius", "princess", "scavenger");
    /**
     * This is the saber that the crafting table's evaluate builds; its hilt id graflex is the
     * fallback when a stack stores no primary hilt.
     */
    public static final RegistryObject<Item> LIGHTSABER = ITEMS.register("lightsaber",
            () -> new LightsaberItem("graflex", new Item.Properties().m_41487_(1)));
    /**
     * The saber staff falls back to the mauler hilt and gets LightsaberItem's lighting and guard
     * behaviour by inheritance.
     */
    public static final RegistryObject<Item> DOUBLE_LIGHTSABER = ITEMS.register("double_lightsaber",
            () -> new DoubleLightsaberItem("mauler", new Item.Properties().m_41487_(1)));
    /** One holobook per lightsaber form, e.g. "shii_cho_holobook". */
    public static final Map<LightsaberForm, RegistryObject<Item>> FORM_HOLOBOOKS = registerFormHolobooks();

    /** The acid spider: a monster of the vanilla spider's size (1.4 x 0.9). */
    public static final RegistryObject<EntityType<AcidSpiderEntity>> ACID_SPIDER = ENTITY_TYPES.register("acid_spider",
            () -> EntityType.Builder.m_20704_(AcidSpiderEntity::new, MobCategory.MONSTER).m_20699_(1.4F, 0.9F).m_20712_("acid_spider"));

    /** The force-user NPC types: one side and role each, all of a player's size. */
    public static final RegistryObject<EntityType<ForceUserEntity>> JEDI_FORCE_USER = registerForceUser("jedi_force_user", ForceUserSide.LIGHT, ForceUserRole.FORCE_USER);
    /**
     * Each call registers its own type; the role is handed to every entity the type creates, and
     * the side also picks the spawn category.
     */
    public static final RegistryObject<EntityType<ForceUserEntity>> SITH_FORCE_USER = registerForceUser("sith_force_user", ForceUserSide.DARK, ForceUserRole.FORCE_USER);
    public static final RegistryObject<EntityType<ForceUserEntity>> SITH_GHOST = registerForceUser("sith_ghost", ForceUserSide.DARK, ForceUserRole.GHOST);
    public static final RegistryObject<EntityType<ForceUserEntity>> SITH_LORD_GHOST = registerForceUser("sith_lord_ghost", ForceUserSide.DARK, ForceUserRole.LORD_GHOST);
    public static final RegistryObject<EntityType<ForceUserEntity>> TEMPLE_GUARD_GHOST = registerForceUser("temple_guard_ghost", ForceUserSide.LIGHT, ForceUserRole.GHOST);
    public static final RegistryObject<EntityType<ForceUserEntity>> SITH_LORD = registerForceUser("sith_lord", ForceUserSide.DARK, ForceUserRole.SITH_LORD);
    public static final RegistryObject<EntityType<ForceUserEntity>> JEDI_MASTER = registerForceUser("jedi_master", ForceUserSide.LIGHT, ForceUserRole.JEDI_MASTER);
    public static final RegistryObject<EntityType<ForceUserEntity>> NEUTRAL_FORCE_USER = registerForceUser("neutral_force_user", ForceUserSide.NEUTRAL, ForceUserRole.FORCE_USER);
    public static final RegistryObject<EntityType<ForceUserEntity>> NEUTRAL_MASTER = registerForceUser("neutral_master", ForceUserSide.NEUTRAL, ForceUserRole.NEUTRAL_MASTER);
    public static final RegistryObject<EntityType<ForceUserEntity>> SITH_APPRENTICE = registerForceUser("sith_apprentice", ForceUserSide.DARK, ForceUserRole.APPRENTICE);
    public static final RegistryObject<EntityType<ForceUserEntity>> JEDI_PADAWAN = registerForceUser("jedi_padawan", ForceUserSide.LIGHT, ForceUserRole.APPRENTICE);
    public static final RegistryObject<EntityType<ForceUserEntity>> NEUTRAL_PADAWAN = registerForceUser("neutral_padawan", ForceUserSide.NEUTRAL, ForceUserRole.APPRENTICE);
    public static final RegistryObject<EntityType<ForceUserEntity>> JEDI_TEMPLE_GUARD = registerForceUser("jedi_temple_guard", ForceUserSide.LIGHT, ForceUserRole.GUARD);
    public static final RegistryObject<EntityType<ForceUserEntity>> SITH_GUARD = registerForceUser("sith_guard", ForceUserSide.DARK, ForceUserRole.GUARD);

    /** The expanding ring of a Force push and the effect a Force ability shows on its caster. */
    public static final RegistryObject<EntityType<ForcePushWaveEntity>> FORCE_PUSH_WAVE = ENTITY_TYPES.register("force_push_wave",
            () -> EntityType.Builder.<ForcePushWaveEntity>m_20704_(ForcePushWaveEntity::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("force_push_wave"));
    /**
     * Like the push wave, this is a 0.5 by 0.5 MISC entity; neither one gets an attribute set in
     * entityAttributes.
     */
    public static final RegistryObject<EntityType<ForceAbilityEffectEntity>> FORCE_ABILITY_EFFECT = ENTITY_TYPES.register("force_ability_effect",
            () -> EntityType.Builder.<ForceAbilityEffectEntity>m_20704_(ForceAbilityEffectEntity::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("force_ability_effect"));

    /** The lightsaber crafting table, its item and its block entity (one slot per hilt part). */
    public static final RegistryObject<Block> LIGHTSABER_CRAFTING_TABLE = BLOCKS.register("lightsaber_crafting_table",
            () -> new LightsaberCraftingTableBlock(Block.Properties.m_284310_()));
    /**
     * The block is looked up inside the supplier, which Forge calls only once blocks are
     * registered; calling get at class load would fail.
     */
    public static final RegistryObject<Item> LIGHTSABER_CRAFTING_TABLE_ITEM = ITEMS.register("lightsaber_crafting_table",
            () -> new BlockItem(LIGHTSABER_CRAFTING_TABLE.get(), new Item.Properties()));
    /**
     * The block entity type is bound to the crafting table block only, and it also resolves that
     * block lazily inside its supplier.
     */
    public static final RegistryObject<BlockEntityType<LightsaberCraftingTableBlockEntity>> LIGHTSABER_CRAFTING_TABLE_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("lightsaber_crafting_table", () -> BlockEntityType.Builder.m_155273_(
                    LightsaberCraftingTableBlockEntity::new, LIGHTSABER_CRAFTING_TABLE.get()).m_58966_(null));

    /** The clone a Force projection leaves behind, of a player's size. */
    public static final RegistryObject<EntityType<ForceProjectionCloneEntity>> FORCE_PROJECTION_CLONE = ENTITY_TYPES.register("force_projection_clone",
            () -> EntityType.Builder.m_20704_(ForceProjectionCloneEntity::new, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("force_projection_clone"));

    /**
     * Forge runs this when it loads the mod. By then the static initializers have queued every
     * entry, so attaching the registers here is enough for all of them to be created.
     */
    public galaxyunderchaos() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
        ENTITY_TYPES.register(modEventBus);
        // Sounds are queued in ModSounds' own register, which needs the same bus to be created.
        ModSounds.SOUND_EVENTS.register(modEventBus);
        // The listeners take normal priority, skip cancelled events and name the event class
        // explicitly, so each method reference receives only its own event type.
        modEventBus.addListener(EventPriority.NORMAL, false, FMLCommonSetupEvent.class, this::commonSetup);
        modEventBus.addListener(EventPriority.NORMAL, false, FMLClientSetupEvent.class, this::clientSetup);
        modEventBus.addListener(EventPriority.NORMAL, false, EntityAttributeCreationEvent.class, this::entityAttributes);
        LOGGER.info("Galaxy Under Chaos loading");
    }

    /** Dark-side types spawn as monsters, the others as creatures. */
    private static RegistryObject<EntityType<ForceUserEntity>> registerForceUser(String name, ForceUserSide side, ForceUserRole role) {
        // The factory captures side and role, so each entity of this type is constructed with
        // them. The name serves both as the registry path and as the id passed to the builder's
        // last call.
        return ENTITY_TYPES.register(name, () -> EntityType.Builder.<ForceUserEntity>m_20704_(
                (type, level) -> new ForceUserEntity(type, level, side, role),
                side.isDark() ? MobCategory.MONSTER : MobCategory.CREATURE).m_20699_(0.6F, 1.8F).m_20712_(name));
    }

    /**
     * Registers one plain Item for each family and part type: six families times the number of
     * LightsaberPartType constants.
     */
    private static Map<String, RegistryObject<Item>> registerLightsaberParts(String... families) {
        // Insertion order is kept, family by family, and this is the order in which partFamily
        // scans the entries.
        Map<String, RegistryObject<Item>> parts = new LinkedHashMap<>();
        for (String family : families) {
            for (LightsaberPartType type : LightsaberPartType.values()) {
                // The key and the registry path are the same string, which lets partFamily recover
                // the family by cutting the part suffix off the key.
                String id = family + "_" + type.getSerializedName();
                parts.put(id, ITEMS.register(id, () -> new Item(new Item.Properties())));
            }
        }
        // The map is wrapped unmodifiable, so callers cannot add or remove entries after
        // registration.
        return Collections.unmodifiableMap(parts);
    }

    /**
     * Makes one holobook for each LightsaberForm constant, seven in all, each given the form's
     * display name.
     */
    private static Map<LightsaberForm, RegistryObject<Item>> registerFormHolobooks() {
        // EnumMap iterates in constant order, with SHII_CHO first and JUYO last.
        Map<LightsaberForm, RegistryObject<Item>> books = new EnumMap<>(LightsaberForm.class);
        for (LightsaberForm form : LightsaberForm.values()) {
            books.put(form, ITEMS.register(form.name().toLowerCase(Locale.ROOT) + "_holobook",
                    () -> new SaberFormHolobookItem(form.getDisplayName(), new Item.Properties())));
        }
        // This is a read-only view, as for the part map.
        return Collections.unmodifiableMap(books);
    }

    /**
     * Runs on both sides after registration. It sets up the saber form channel first and then the
     * Force channel.
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        LightsaberFormNetworking.register();
        ForceNetworking.register();
    }

    /** Gives the acid spider and the projection clone their attribute sets; without them the entities cannot be created. */
    private void entityAttributes(EntityAttributeCreationEvent event) {
        // Each builder from createAttributes is finished by m_22265_ and stored against its entity
        // type, which must already be registered for get to succeed.
        event.put(ACID_SPIDER.get(), AcidSpiderEntity.createAttributes().m_22265_());
        event.put(FORCE_PROJECTION_CLONE.get(), ForceProjectionCloneEntity.createAttributes().m_22265_());
    }

    /**
     * This event fires only on the physical client, so the bridge is only called there.
     */
    private void clientSetup(FMLClientSetupEvent event) {
        // Joins the saber and Force poses to PlayerAnimator when it is installed; logs and goes on
        // when it is not.
        GucPlayerAnimatorBridge.register();
    }
}
