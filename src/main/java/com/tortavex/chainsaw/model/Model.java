package com.tortavex.chainsaw.model;

import com.badlogic.gdx.math.Vector2;

/**
 * Subclasses fix geometry, physics, price and sprite. Title, unlock state, start time and scale
 * are per-instance state.
 */
public abstract class Model {
    protected String title;
    /**
     * By default a model is locked, has start time 0 and scale 1.
     */
    protected boolean unlocked = false;
    protected long startTime = 0;
    protected float scale = 1f;


    public float getScale() {
        return scale;
    }
    public abstract Vector2 getBoundsSize();

    public abstract Vector2 getCollisionSize();

    public abstract String getModelId();

    public long getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public abstract float getMaxSpeed();

    public abstract float getAcceleration();

    public abstract int getPrice();

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public abstract String getSpriteName();

    public abstract Vector2 getOffset();

    public boolean isUnlocked() {
        return unlocked;
    }

    public abstract float getGravity();
}
