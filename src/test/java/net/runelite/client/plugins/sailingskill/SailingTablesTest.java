/*
 * Checks two invariants of the sailing tables: every NPCSpawns constant ends in its own ordinal,
 * and NPCSize hitbox radii start at zero and grow strictly in declaration order.
 */
package net.runelite.client.plugins.sailingskill;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.client.plugins.sailingskill.npcs.NPCSize;
import net.runelite.client.plugins.sailingskill.npcs.NPCSpawns;

import org.junit.jupiter.api.Test;

class SailingTablesTest {

    @Test
    void eachSpawnsNumberIsItsOrdinal() {
        for (NPCSpawns spawn : NPCSpawns.values()) {
            String name = spawn.name();
            // The digits after the last underscore must equal the ordinal, so a constant named X_3
            // must be the fourth one declared.
            assertEquals(spawn.ordinal(), Integer.parseInt(name.substring(name.lastIndexOf('_') + 1)), name);
        }
    }

    @Test
    void hitboxesGrowWithSize() {
        NPCSize[] sizes = NPCSize.values();
        assertEquals(0, sizes[0].getHitboxRadius());
        for (int i = 1; i < sizes.length; i++) {
            assertTrue(sizes[i].getHitboxRadius() > sizes[i - 1].getHitboxRadius(), sizes[i].name());
        }
    }
}
