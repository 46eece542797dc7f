package com.tortavex.chainsaw.model;

import com.badlogic.gdx.math.Vector2;

/**
 * Starts locked and costs 650, the cheapest paid model. Its offset matches Model2 at (1.1, 0.1).
 */
public class Model3 extends Model {
    @Override
    public Vector2 getBoundsSize() {
        return new Vector2(3.5f, 0.6f);
    }

    @Override
    public Vector2 getCollisionSize() {
        return new Vector2(1.75f, 1.54f);
    }

    @Override
    public String getModelId() {
        return "m3";
    }

    @Override
    public float getMaxSpeed() {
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
    public String getSpriteName() {
        return "sp3";
    }

    @Override
    public Vector2 getOffset() {
        return new Vector2(1.1f, 0.1f);
    }


    @Override
    public float getGravity() {
        return -1.5f;
    }
}
