/*
 * Enum giving each NPC size a fixed hitbox radius, from 0 for SMALL up to 1200 for GIGANTIC.
 */
package net.runelite.client.plugins.sailingskill.npcs;

public enum NPCSize {
    SMALL(0),
    PLUS(128),
    LARGE(182),
    HUGE(222),
    GIGANTIC(1200);

    private final int hitboxRadius;

    NPCSize(int hitboxRadius) {
        this.hitboxRadius = hitboxRadius;
    }

    public int getHitboxRadius() {
        return hitboxRadius;
    }
}
