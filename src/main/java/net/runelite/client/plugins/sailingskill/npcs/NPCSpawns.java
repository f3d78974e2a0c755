/*
 * Fixed table of 124 spawn points, each pairing an NPCType with an x and y location read back
 * through plain getters. Entries are grouped by kind: four krakens, six rings of sixteen gulls,
 * eight crocodiles, then one kraken boss followed by fifteen tentacles. The numeric suffix of each
 * constant equals its ordinal(), running 0 to 123 in declaration order. Inserting or removing an
 * entry anywhere but the end would shift the ordinals after it away from their suffixes, and
 * values() returns the entries in this grouped order.
 */
package net.runelite.client.plugins.sailingskill.npcs;

public enum NPCSpawns {
    /**
     * The four plain krakens are scattered points, not a ring, with x from 2937 to 2980 and y from
     * 3170 to 3188.
     */
    KRAKEN_0(NPCType.KRAKEN, 2960, 3188),
    KRAKEN_1(NPCType.KRAKEN, 2937, 3180),
    KRAKEN_2(NPCType.KRAKEN, 2947, 3170),
    KRAKEN_3(NPCType.KRAKEN, 2980, 3178),
    /**
     * Each gull group lists sixteen points spanning seven values on each axis around a centre.
     * Every point is one step in x, y or both from the one before it, and the last point steps
     * back to the first. In this group the centre is 2825, 3430. The points run from 2828, 3429 up
     * the east side at x 2828, across the top at y 3433 and down the west side at x 2822. They
     * continue along the bottom at y 3427 and end at 2827, 3428, one diagonal step from the start.
     */
    SEAGULL_4(NPCType.GULL, 2828, 3429),
    SEAGULL_5(NPCType.GULL, 2828, 3430),
    SEAGULL_6(NPCType.GULL, 2828, 3431),
    SEAGULL_7(NPCType.GULL, 2827, 3432),
    SEAGULL_8(NPCType.GULL, 2826, 3433),
    SEAGULL_9(NPCType.GULL, 2825, 3433),
    SEAGULL_10(NPCType.GULL, 2824, 3433),
    SEAGULL_11(NPCType.GULL, 2823, 3432),
    SEAGULL_12(NPCType.GULL, 2822, 3431),
    SEAGULL_13(NPCType.GULL, 2822, 3430),
    SEAGULL_14(NPCType.GULL, 2822, 3429),
    SEAGULL_15(NPCType.GULL, 2823, 3428),
    SEAGULL_16(NPCType.GULL, 2824, 3427),
    SEAGULL_17(NPCType.GULL, 2825, 3427),
    SEAGULL_18(NPCType.GULL, 2826, 3427),
    SEAGULL_19(NPCType.GULL, 2827, 3428),
    /**
     * Second ring, with the same shape, centred on 2822, 3416.
     */
    SEAGULL_20(NPCType.GULL, 2825, 3415),
    SEAGULL_21(NPCType.GULL, 2825, 3416),
    SEAGULL_22(NPCType.GULL, 2825, 3417),
    SEAGULL_23(NPCType.GULL, 2824, 3418),
    SEAGULL_24(NPCType.GULL, 2823, 3419),
    SEAGULL_25(NPCType.GULL, 2822, 3419),
    SEAGULL_26(NPCType.GULL, 2821, 3419),
    SEAGULL_27(NPCType.GULL, 2820, 3418),
    SEAGULL_28(NPCType.GULL, 2819, 3417),
    SEAGULL_29(NPCType.GULL, 2819, 3416),
    SEAGULL_30(NPCType.GULL, 2819, 3415),
    SEAGULL_31(NPCType.GULL, 2820, 3414),
    SEAGULL_32(NPCType.GULL, 2821, 3413),
    SEAGULL_33(NPCType.GULL, 2822, 3413),
    SEAGULL_34(NPCType.GULL, 2823, 3413),
    SEAGULL_35(NPCType.GULL, 2824, 3414),
    /**
     * Third ring, centred on 2833, 3420.
     */
    SEAGULL_36(NPCType.GULL, 2836, 3419),
    SEAGULL_37(NPCType.GULL, 2836, 3420),
    SEAGULL_38(NPCType.GULL, 2836, 3421),
    SEAGULL_39(NPCType.GULL, 2835, 3422),
    SEAGULL_40(NPCType.GULL, 2834, 3423),
    SEAGULL_41(NPCType.GULL, 2833, 3423),
    SEAGULL_42(NPCType.GULL, 2832, 3423),
    SEAGULL_43(NPCType.GULL, 2831, 3422),
    SEAGULL_44(NPCType.GULL, 2830, 3421),
    SEAGULL_45(NPCType.GULL, 2830, 3420),
    SEAGULL_46(NPCType.GULL, 2830, 3419),
    SEAGULL_47(NPCType.GULL, 2831, 3418),
    SEAGULL_48(NPCType.GULL, 2832, 3417),
    SEAGULL_49(NPCType.GULL, 2833, 3417),
    SEAGULL_50(NPCType.GULL, 2834, 3417),
    SEAGULL_51(NPCType.GULL, 2835, 3418),
    /**
     * The last three rings lie far to the west, with x near 1550 to 1570; this one is centred on
     * 1552, 3409.
     */
    SEAGULL_52(NPCType.GULL, 1555, 3408),
    SEAGULL_53(NPCType.GULL, 1555, 3409),
    SEAGULL_54(NPCType.GULL, 1555, 3410),
    SEAGULL_55(NPCType.GULL, 1554, 3411),
    SEAGULL_56(NPCType.GULL, 1553, 3412),
    SEAGULL_57(NPCType.GULL, 1552, 3412),
    SEAGULL_58(NPCType.GULL, 1551, 3412),
    SEAGULL_59(NPCType.GULL, 1550, 3411),
    SEAGULL_60(NPCType.GULL, 1549, 3410),
    SEAGULL_61(NPCType.GULL, 1549, 3409),
    SEAGULL_62(NPCType.GULL, 1549, 3408),
    SEAGULL_63(NPCType.GULL, 1550, 3407),
    SEAGULL_64(NPCType.GULL, 1551, 3406),
    SEAGULL_65(NPCType.GULL, 1552, 3406),
    SEAGULL_66(NPCType.GULL, 1553, 3406),
    SEAGULL_67(NPCType.GULL, 1554, 3407),
    /**
     * Fifth ring, centred on 1556, 3392.
     */
    SEAGULL_68(NPCType.GULL, 1559, 3391),
    SEAGULL_69(NPCType.GULL, 1559, 3392),
    SEAGULL_70(NPCType.GULL, 1559, 3393),
    SEAGULL_71(NPCType.GULL, 1558, 3394),
    SEAGULL_72(NPCType.GULL, 1557, 3395),
    SEAGULL_73(NPCType.GULL, 1556, 3395),
    SEAGULL_74(NPCType.GULL, 1555, 3395),
    SEAGULL_75(NPCType.GULL, 1554, 3394),
    SEAGULL_76(NPCType.GULL, 1553, 3393),
    SEAGULL_77(NPCType.GULL, 1553, 3392),
    SEAGULL_78(NPCType.GULL, 1553, 3391),
    SEAGULL_79(NPCType.GULL, 1554, 3390),
    SEAGULL_80(NPCType.GULL, 1555, 3389),
    SEAGULL_81(NPCType.GULL, 1556, 3389),
    SEAGULL_82(NPCType.GULL, 1557, 3389),
    SEAGULL_83(NPCType.GULL, 1558, 3390),
    /**
     * Sixth ring, centred on 1569, 3402.
     */
    SEAGULL_84(NPCType.GULL, 1572, 3401),
    SEAGULL_85(NPCType.GULL, 1572, 3402),
    SEAGULL_86(NPCType.GULL, 1572, 3403),
    SEAGULL_87(NPCType.GULL, 1571, 3404),
    SEAGULL_88(NPCType.GULL, 1570, 3405),
    SEAGULL_89(NPCType.GULL, 1569, 3405),
    SEAGULL_90(NPCType.GULL, 1568, 3405),
    SEAGULL_91(NPCType.GULL, 1567, 3404),
    SEAGULL_92(NPCType.GULL, 1566, 3403),
    SEAGULL_93(NPCType.GULL, 1566, 3402),
    SEAGULL_94(NPCType.GULL, 1566, 3401),
    SEAGULL_95(NPCType.GULL, 1567, 3400),
    SEAGULL_96(NPCType.GULL, 1568, 3399),
    SEAGULL_97(NPCType.GULL, 1569, 3399),
    SEAGULL_98(NPCType.GULL, 1570, 3399),
    SEAGULL_99(NPCType.GULL, 1571, 3400),
    /**
     * The eight crocodiles are scattered points with x from 2763 to 2804 and y from 3218 to 3239.
     */
    CROCODILE_100(NPCType.CROCODILE, 2782, 3226),
    CROCODILE_101(NPCType.CROCODILE, 2788, 3239),
    CROCODILE_102(NPCType.CROCODILE, 2794, 3229),
    CROCODILE_103(NPCType.CROCODILE, 2769, 3239),
    CROCODILE_104(NPCType.CROCODILE, 2798, 3218),
    CROCODILE_105(NPCType.CROCODILE, 2796, 3227),
    CROCODILE_106(NPCType.CROCODILE, 2763, 3223),
    CROCODILE_107(NPCType.CROCODILE, 2804, 3233),
    /**
     * The boss at 2600, 2813 is followed by fifteen tentacle entries, all within 29 of it on x and
     * 23 on y; for example, TENTACLE_112 at 2571 is 29 to the west. Only their positions and this
     * order connect them.
     */
    MEGA_KRAKEN_108(NPCType.KRAKEN_BOSS, 2600, 2813),
    TENTACLE_109(NPCType.KRAKEN_TENTACLE, 2600, 2799),
    TENTACLE_110(NPCType.KRAKEN_TENTACLE, 2618, 2802),
    TENTACLE_111(NPCType.KRAKEN_TENTACLE, 2622, 2815),
    TENTACLE_112(NPCType.KRAKEN_TENTACLE, 2571, 2806),
    TENTACLE_113(NPCType.KRAKEN_TENTACLE, 2585, 2811),
    TENTACLE_114(NPCType.KRAKEN_TENTACLE, 2576, 2822),
    TENTACLE_115(NPCType.KRAKEN_TENTACLE, 2588, 2821),
    TENTACLE_116(NPCType.KRAKEN_TENTACLE, 2588, 2832),
    TENTACLE_117(NPCType.KRAKEN_TENTACLE, 2597, 2827),
    TENTACLE_118(NPCType.KRAKEN_TENTACLE, 2600, 2836),
    TENTACLE_119(NPCType.KRAKEN_TENTACLE, 2607, 2826),
    TENTACLE_120(NPCType.KRAKEN_TENTACLE, 2584, 2799),
    TENTACLE_121(NPCType.KRAKEN_TENTACLE, 2615, 2834),
    TENTACLE_122(NPCType.KRAKEN_TENTACLE, 2618, 2824),
    TENTACLE_123(NPCType.KRAKEN_TENTACLE, 2619, 2812);

    /**
     * Set once in the constructor, and with no setters a spawn's type and location never change.
     */
    private final NPCType npcType;
    private final int xLocation;
    private final int yLocation;

    NPCSpawns(NPCType npcType, int xLocation, int yLocation) {
        this.npcType = npcType;
        this.xLocation = xLocation;
        this.yLocation = yLocation;
    }

    public NPCType getNpcType() {
        return npcType;
    }

    public int getXLocation() {
        return xLocation;
    }

    public int getYLocation() {
        return yLocation;
    }
}
