package com.tortavex.chainsaw.model;

import com.badlogic.gdx.math.Vector2;

/**
 * Starts locked and costs 850. It has the highest acceleration at 1.5, and its plate rotation of -1.2f is
 * weaker than the usual -1.5f.
 */
public class Model2 extends Model {
    @Override
    public Vector2 getGripPosition() {
        return new Vector2(3.5f, 0.4f);
    }

    @Override
    public Vector2 getHandlePosition() {
        return new Vector2(1.65f, 1.5f);
    }

    @Override
    public String getModelId() {
        return "m2";
    }

    @Override
    public float getPower() {
        return 0.9f;
    }


    @Override
    public float getAcceleration() {
        return 1.5f;
    }

    @Override
    public int getPrice() {
        return 850;
    }


    @Override
    public String getSoundBankName() {
        return "sp2";
    }

    @Override
    public Vector2 getLeverPosition() {
        return new Vector2(1.1f, 0.1f);
    }

    @Override
    public float getPlateRotation() {
        return -1.2f;
    }
}
