/*
 * Supplies fixed values for the m3 model: price 650, power 0.9 and acceleration 1.15, with sound
 * bank sp3. It starts locked through Model's default.
 */
package com.tortavex.chainsaw.model;

import com.badlogic.gdx.math.Vector2;

public class Model3 extends Model {
    @Override
    public Vector2 getGripPosition() {
        // Each call returns a new vector, so a caller can modify the result without changing what
        // later calls return.
        return new Vector2(3.5f, 0.6f);
    }

    @Override
    public Vector2 getHandlePosition() {
        return new Vector2(1.75f, 1.54f);
    }

    @Override
    public String getModelId() {
        return "m3";
    }

    @Override
    public float getPower() {
        return 0.9f;
    }

    @Override
    public float getAcceleration() {
        return 1.15f;
    }

    @Override
    public int getPrice() {
        return 650;
    }


    @Override
    public String getSoundBankName() {
        return "sp3";
    }

    @Override
    public Vector2 getLeverPosition() {
        return new Vector2(1.1f, 0.1f);
    }


    @Override
    public float getPlateRotation() {
        return -1.5f;
    }
}
