package com.tortavex.chainsaw.model;

import com.badlogic.gdx.math.Vector2;

/**
 * Starts locked and costs 800. It has gravity -1.5f and acceleration 1.4, second only to Model2.
 */
public class Model5 extends Model {
    @Override
    public Vector2 getBoundsSize() {
        return new Vector2(3.5f, 0.9f);
    }

    @Override
    public Vector2 getCollisionSize() {
        return new Vector2(2f, 1.6f);
    }

    @Override
    public String getModelId() {
        return "m5";
    }

    @Override
    public float getMaxSpeed() {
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
    public String getSpriteName() {
        return "sp1-cloned1";
    }

    @Override
    public Vector2 getOffset() {
        return new Vector2(1.3f, 0.2f);
    }


    @Override
    public float getGravity() {
        return -1.5f;
    }
}
