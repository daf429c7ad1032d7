package com.base.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a two-level tree; race holds its next level, and an empty race means no children.
 */
public class ExpendEntity {

    public List<ExpendEntity> race = new ArrayList<>();

    public List<ExpendEntity> getRace() {
        return race;
    }
}
