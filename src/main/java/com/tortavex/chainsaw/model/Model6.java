/*
 * Supplies fixed values for the m6 model: power 0.8 and acceleration 1.2, with sound bank
 * sp2-cloned1. It starts locked through Model's default.
 */
package com.tortavex.chainsaw.model;

import com.badlogic.gdx.math.Vector2;

/**
 * Starts locked and costs 700. Its plate rotation of -1f is the smallest of all the models.
 */
public class Model6 extends Model {
    @Override
    public Vector2 getGripPosition() {
        // The same grip point as m4 and m5.
        return new Vector2(3.5f, 0.9f);
    }

    @Override
    public Vector2 getHandlePosition() {
        return new Vector2(1.85f, 1.55f);
    }

    @Override
    public String getModelId() {
        return "m6";
    }


    @Override
    public float getPower() {
        // The same power as m5, although m6 has the lower acceleration of the two, at 1.2 against
        // 1.4.
        return 0.8f;
    }

    @Override
    public float getAcceleration() {
        return 1.2f;
    }

    @Override
    public int getPrice() {
        return 700;
    }


    @Override
    public String getSoundBankName() {
        return "sp2-cloned1";
    }

    @Override
    public Vector2 getLeverPosition() {
        // The same lever point as m5, returned as a new vector on each call.
        return new Vector2(1.3f, 0.2f);
    }


    @Override
    public float getPlateRotation() {
        return -1f;
    }

}
