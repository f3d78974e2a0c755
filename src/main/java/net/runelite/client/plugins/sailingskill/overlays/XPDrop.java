/*
 * Mutable holder for one XP drop, with cannon and fish flags, a timer and a y position, each read
 * and written through plain getters and setters.
 */
package net.runelite.client.plugins.sailingskill.overlays;

public class XPDrop {

    /**
     * The two flags are independent, so both or neither may be set.
     */
    private boolean cannon;
    private boolean fish;
    /**
     * Timer and y position change only through the setters; nothing here advances them.
     */
    private int timer;
    private int yPosition;

    public XPDrop(boolean cannon, boolean fish, int timer, int yPosition) {
        this.cannon = cannon;
        this.fish = fish;
        this.timer = timer;
        this.yPosition = yPosition;
    }

    public boolean isCannon() {
        return cannon;
    }

    public boolean isFish() {
        return fish;
    }

    public int getTimer() {
        return timer;
    }

    public int getYPosition() {
        return yPosition;
    }

    public void setCannon(boolean cannon) {
        this.cannon = cannon;
    }

    public void setFish(boolean fish) {
        this.fish = fish;
    }

    public void setTimer(int timer) {
        this.timer = timer;
    }

    public void setYPosition(int yPosition) {
        this.yPosition = yPosition;
    }
}
