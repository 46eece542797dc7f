/*
 * Supplies fixed values for the m4 model: price 720 and acceleration 1.3, with sound bank sp4. Its
 * power of 0.75 is the lowest of the six models.
 */
package com.tortavex.chainsaw.model;

import com.badlogic.gdx.math.Vector2;

public class Model4 extends Model {
    @Override
    public Vector2 getGripPosition() {
        return new Vector2(3.5f, 0.9f);
    }

    @Override
    public Vector2 getHandlePosition() {
        return new Vector2(2.34f, 1.42f);
    }

    @Override
    public String getModelId() {
        return "m4";
    }

    @Override
    public float getPower() {
        return 0.75f;
    }


    @Override
    public float getAcceleration() {
        return 1.3f;
    }

    @Override
    public int getPrice() {
        return 720;
    }


    @Override
    public String getSoundBankName() {
        return "sp4";
    }

    @Override
    public Vector2 getLeverPosition() {
        // At y 0.0, this lever sits lower than any other model's lever, whose y values range from
        // 0.1 to 0.3.
        return new Vector2(1.9f, 0.0f);
    }

    @Override
    public float getPlateRotation() {
        return -1.5f;
    }
}
