/*
 * Records which player UUIDs have already been granted the starter guide, as boolean flags keyed
 * by UUID string in one compound tag. Callers check hasReceived and then call markReceived; load
 * rebuilds the flags from the saved Players entry, and the save override writes them back under
 * that key.
 */
package server.galaxyunderchaos.event;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.saveddata.SavedData;

public final class GuideBookWorldData extends SavedData {
    private static final String DATA_NAME = "galaxyunderchaos_starter_guide_grants";
    private static final String PLAYERS = "Players";

    /**
     * A missing key reads as false, so unlisted players count as not yet granted.
     */
    private final CompoundTag players = new CompoundTag();

    public static GuideBookWorldData get(ServerPlayer player) {
        // Grants are stored once per server, in the overworld's data storage
        return player.f_8924_.m_129783_().m_8895_().m_164861_(GuideBookWorldData::load, GuideBookWorldData::new, DATA_NAME);
    }

    public static GuideBookWorldData load(CompoundTag tag) {
        GuideBookWorldData data = new GuideBookWorldData();
        // 10 is the NBT type id of a compound tag
        if (tag.m_128425_(PLAYERS, 10)) {
            data.players.m_128391_(tag.m_128469_(PLAYERS));
        }
        return data;
    }

    public boolean hasReceived(UUID playerId) {
        return playerId != null && this.players.m_128471_(playerId.toString());
    }

    public void markReceived(UUID playerId) {
        // Skipping known players avoids marking the data dirty when nothing changed.
        if (playerId == null || hasReceived(playerId)) {
            return;
        }

        this.players.m_128379_(playerId.toString(), true);
        // Marks the data dirty so the new grant is written out on the next save.
        this.m_77762_();
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128365_(PLAYERS, this.players.m_6426_());
        return tag;
    }
}
