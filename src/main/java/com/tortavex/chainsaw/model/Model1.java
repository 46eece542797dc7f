/*
 * Supplies fixed values for the m1 model: it costs 0, has power and acceleration of 1 and uses
 * sound bank sp1, and it is the only model that starts unlocked.
 */
package com.tortavex.chainsaw.model;

import com.badlogic.gdx.math.Vector2;

public class Model1 extends Model {

    /**
     * Writes the field directly because setUnlocked is overridden to do nothing.
     */
    public Model1() {
        unlocked = true;
    }

    @Override
    public Vector2 getGripPosition() {
        return new Vector2(3.7f, 0.9f);
    }

    @Override
    public Vector2 getHandlePosition() {
        return new Vector2(2.1f, 1.73f);
    }

    @Override
    public String getModelId() {
        return "m1";
    }


    @Override
    public float getPower() {
        return 1f;
    }


    @Override
    public float getAcceleration() {
        return 1f;
    }

    @Override
    public int getPrice() {
        return 0;
    }

    /**
     * Ignores every call, so no caller can lock this model again; the fuel, title and last-use
     * setters still work.
     */
    @Override
    public void setUnlocked(boolean unlocked) {
    }

    @Override
    public String getSoundBankName() {
        return "sp1";
    }

    @Override
    public Vector2 getLeverPosition() {
        return new Vector2(1.7f, 0.3f);
    }

    @Override
    public float getPlateRotation() {
        return -1.5f;
    }
}
