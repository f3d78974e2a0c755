/*
 * Kinds of NPC; NPCSpawns uses every kind except MERCHANT.
 */
package net.runelite.client.plugins.sailingskill.npcs;

public enum NPCType {
    MERCHANT,
    KRAKEN,
    KRAKEN_BOSS,
    KRAKEN_TENTACLE,
    GULL,
    CROCODILE
}
