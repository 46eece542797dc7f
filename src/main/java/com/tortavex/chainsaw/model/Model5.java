/*
 * Supplies fixed values for the m5 model: power 0.8 and sound bank sp1-cloned1. Like every model
 * except m1, it starts locked through Model's default.
 */
package com.tortavex.chainsaw.model;

import com.badlogic.gdx.math.Vector2;

/**
 * Starts locked and costs 800. Its plate rotation is -1.5f and acceleration 1.4, second only to Model2.
 */
public class Model5 extends Model {
    @Override
    public Vector2 getGripPosition() {
        // The same grip point as m4 and m6, returned as a new vector on each call.
        return new Vector2(3.5f, 0.9f);
    }

    @Override
    public Vector2 getHandlePosition() {
        return new Vector2(2f, 1.6f);
    }

    @Override
    public String getModelId() {
        return "m5";
    }

    @Override
    public float getPower() {
        return 0.8f;
    }

    @Override
    public float getAcceleration() {
        return 1.4f;
    }

    @Override
    public int getPrice() {
        return 800;
    }


    @Override
    public String getSoundBankName() {
        return "sp1-cloned1";
    }

    @Override
    public Vector2 getLeverPosition() {
        // The same lever point as m6, returned as a new vector on each call.
        return new Vector2(1.3f, 0.2f);
    }


    @Override
    public float getPlateRotation() {
        return -1.5f;
    }
}
