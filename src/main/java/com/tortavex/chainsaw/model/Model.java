package com.tortavex.chainsaw.model;

import com.badlogic.gdx.math.Vector2;

/**
 * Subclasses fix geometry, physics, price and sound bank. Title, unlock state, last use and fuel
 * are per-instance state.
 */
public abstract class Model {
    protected String title;
    /**
     * By default a model is locked, was last used at 0 and has fuel 1.
     */
    protected boolean unlocked = false;
    protected long lastUsed = 0;
    protected float fuel = 1f;


    public float getFuel() {
        return fuel;
    }
    public abstract Vector2 getGripPosition();

    public abstract Vector2 getHandlePosition();

    public abstract String getModelId();

    public long getLastUsed() {
        return lastUsed;
    }

    public String getTitle() {
        return title;
    }

    public abstract float getPower();

    public abstract float getAcceleration();

    public abstract int getPrice();

    public void setFuel(float fuel) {
        this.fuel = fuel;
    }

    public void setLastUsed(long lastUsed) {
        this.lastUsed = lastUsed;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public abstract String getSoundBankName();

    public abstract Vector2 getLeverPosition();

    public boolean isUnlocked() {
        return unlocked;
    }

    public abstract float getPlateRotation();
}
