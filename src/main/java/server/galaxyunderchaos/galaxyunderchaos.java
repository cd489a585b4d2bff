package server.galaxyunderchaos;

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
import server.galaxyunderchaos.entity.ForceProjectionCloneEntity;
import server.galaxyunderchaos.entity.LightsaberCraftingTableBlockEntity;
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
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MODID);
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);

    /** One part item per hilt family and part type, keyed family + "_" + part serialized name (e.g. "graflex_grip"). */
    public static final Map<String, RegistryObject<Item>> LIGHTSABER_PARTS = registerLightsaberParts(
            "graflex", "mauler", "hooligan", "inquisitorius", "princess", "scavenger");
    public static final RegistryObject<Item> LIGHTSABER = ITEMS.register("lightsaber",
            () -> new LightsaberItem("graflex", new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> DOUBLE_LIGHTSABER = ITEMS.register("double_lightsaber",
            () -> new DoubleLightsaberItem("mauler", new Item.Properties().m_41487_(1)));
    /** One holobook per lightsaber form, e.g. "shii_cho_holobook". */
    public static final Map<LightsaberForm, RegistryObject<Item>> FORM_HOLOBOOKS = registerFormHolobooks();

    /** The acid spider: a monster of the vanilla spider's size (1.4 x 0.9). */
    public static final RegistryObject<EntityType<AcidSpiderEntity>> ACID_SPIDER = ENTITY_TYPES.register("acid_spider",
            () -> EntityType.Builder.m_20704_(AcidSpiderEntity::new, MobCategory.MONSTER).m_20699_(1.4F, 0.9F).m_20712_("acid_spider"));

    /** The lightsaber crafting table, its item and its block entity (one slot per hilt part). */
    public static final RegistryObject<Block> LIGHTSABER_CRAFTING_TABLE = BLOCKS.register("lightsaber_crafting_table",
            () -> new LightsaberCraftingTableBlock(Block.Properties.m_284310_()));
    public static final RegistryObject<Item> LIGHTSABER_CRAFTING_TABLE_ITEM = ITEMS.register("lightsaber_crafting_table",
            () -> new BlockItem(LIGHTSABER_CRAFTING_TABLE.get(), new Item.Properties()));
    public static final RegistryObject<BlockEntityType<LightsaberCraftingTableBlockEntity>> LIGHTSABER_CRAFTING_TABLE_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("lightsaber_crafting_table", () -> BlockEntityType.Builder.m_155273_(
                    LightsaberCraftingTableBlockEntity::new, LIGHTSABER_CRAFTING_TABLE.get()).m_58966_(null));

    /** The clone a Force projection leaves behind, of a player's size. */
    public static final RegistryObject<EntityType<ForceProjectionCloneEntity>> FORCE_PROJECTION_CLONE = ENTITY_TYPES.register("force_projection_clone",
            () -> EntityType.Builder.m_20704_(ForceProjectionCloneEntity::new, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("force_projection_clone"));

    public galaxyunderchaos() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
        ENTITY_TYPES.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);
        modEventBus.addListener(EventPriority.NORMAL, false, FMLCommonSetupEvent.class, this::commonSetup);
        modEventBus.addListener(EventPriority.NORMAL, false, FMLClientSetupEvent.class, this::clientSetup);
        modEventBus.addListener(EventPriority.NORMAL, false, EntityAttributeCreationEvent.class, this::entityAttributes);
        LOGGER.info("Galaxy Under Chaos loading");
    }

    private static Map<String, RegistryObject<Item>> registerLightsaberParts(String... families) {
        Map<String, RegistryObject<Item>> parts = new LinkedHashMap<>();
        for (String family : families) {
            for (LightsaberPartType type : LightsaberPartType.values()) {
                String id = family + "_" + type.getSerializedName();
                parts.put(id, ITEMS.register(id, () -> new Item(new Item.Properties())));
            }
        }
        return Collections.unmodifiableMap(parts);
    }

    private static Map<LightsaberForm, RegistryObject<Item>> registerFormHolobooks() {
        Map<LightsaberForm, RegistryObject<Item>> books = new EnumMap<>(LightsaberForm.class);
        for (LightsaberForm form : LightsaberForm.values()) {
            books.put(form, ITEMS.register(form.name().toLowerCase(Locale.ROOT) + "_holobook",
                    () -> new SaberFormHolobookItem(form.getDisplayName(), new Item.Properties())));
        }
        return Collections.unmodifiableMap(books);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        LightsaberFormNetworking.register();
        ForceNetworking.register();
    }

    /** Gives the acid spider its attribute set; without it the entity cannot be created. */
    private void entityAttributes(EntityAttributeCreationEvent event) {
        event.put(ACID_SPIDER.get(), AcidSpiderEntity.createAttributes().m_22265_());
        event.put(FORCE_PROJECTION_CLONE.get(), ForceProjectionCloneEntity.createAttributes().m_22265_());
    }

    private void clientSetup(FMLClientSetupEvent event) {
    }
}
