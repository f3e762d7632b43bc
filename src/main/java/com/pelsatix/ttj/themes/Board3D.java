/*
 * Draws a level's blocks from one model file and keeps a BlockRenderer for each grid cell, indexed
 * [column][row]. load registers the component and fetches the model asset. initialize builds the
 * shared renderer and loads one model instance per block variation, recording its height. bind
 * sizes the cell grid to a LevelSource and resets every cell. update, tick and draw then pass on
 * to every cell, and draw is wrapped in the renderer's begin and end.
 */
package com.pelsatix.ttj.themes;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector3;
import com.pelsatix.engine.Jsonable;
import com.pelsatix.engine.ModelAsset;
import com.pelsatix.engine.node.AssetElement;
import com.pelsatix.engine.node.Component;
import com.pelsatix.engine.node.Initializable;
import com.pelsatix.engine.render.Renderer;
import com.pelsatix.core.MainGame;
import com.pelsatix.ttj.board.LevelSource;

import java.lang.reflect.Array;
import java.util.Arrays;

public final class Board3D implements Jsonable, Component, Initializable {

    // data class

    public static class BlockVariantion implements Jsonable {
        public String id;
        public boolean still = false;
        public int rotationFactor = 90;
        public int rotationUncertainty = 20;
        public float scale = 1.0f;
        public transient float height;
        public transient ModelInstance instance;
        public transient int blockIndex;

        public void updateInstance(int number, ModelAsset assets, float globalScale,
                com.badlogic.gdx.math.collision.BoundingBox temp, Vector3 found) {
            blockIndex = number;
            // A variation without an id gets no instance and keeps height 0.
            if (id != null) {
                instance = assets.loadModel(new String [] {id});
                instance.calculateBoundingBox(temp).getDimensions(found);
                // Height is the model's z extent times both scales, e.g. 2 × 0.5 × 1.0 = 1.0.
                height = found.z * scale * globalScale;
            }
        }
    }

    // appearance

    public String modelFilename = "themes/blocks.g3db";
    public float blockAnimationDuration = 0.3f;
    public float blockToWaterGap = 0.1f;
    public float blockGlobalScale = 1.0f;

    /**
     * The outer index is passed to updateInstance as the block index, so all entries in one inner
     * array share it.
     */
    BlockVariantion [][] blockVariations;

    // transient fields

    protected transient Projector projector;
    protected transient LevelSource model;
    protected transient BlockRenderer [][] blocks;
    protected transient int columns, rows;
    protected transient ModelAsset modelAsset;
    protected transient Renderer modelBatch;

    // methods

    public void load(final AssetElement e) {
        e.addComponent(this);
        modelAsset = e.getModel(modelFilename);
    }

    @Override
    public void initialize() {
        modelBatch = MainGame.cache.getRenderer(new ModelInstance [] {modelAsset.getInstance()});
        // go and fetch models
        com.badlogic.gdx.math.collision.BoundingBox swap = new com.badlogic.gdx.math.collision.BoundingBox();
        // One box and one vector serve as scratch for every variation.
        Vector3 sizeHolder = new Vector3();
        for (int i = blockVariations.length; i --> 0;) {
            for (int j = blockVariations[i].length; j --> 0;) {
                blockVariations[i][j].updateInstance(
                        i, modelAsset, blockGlobalScale, swap, sizeHolder);
            }
        }
    }

    public void bind(final Projector l, final LevelSource m) {
        projector = l;
        columns = (model = m).width();
        rows = model.height();
        // create array of renderers
        if (blocks == null) {
            // The grid is reused across levels and only grows: a larger array from an earlier
            // level stays, and the loops below touch only the current columns × rows.
            blocks = (BlockRenderer [][]) Array.newInstance(BlockRenderer.class, columns, rows);
        } else if (blocks.length < columns) {
            blocks = Arrays.copyOf(blocks, columns);
        }
        for (int i = columns; i --> 0;) {
            if (blocks[i] == null) {
                blocks[i] = new BlockRenderer [rows];
            } else if (blocks[i].length < rows) {
                blocks[i] =  Arrays.copyOf(blocks[i], rows);
            }
            for (int j = rows; j --> 0;) {
                if (blocks[i][j] == null) {
                    blocks[i][j] = new BlockRenderer(this, i, j);
                }
                // Existing renderers are reused, so reset runs on every cell, new or old.
                blocks[i][j].reset();
            }
        }
    }

    public float getBlockHeight(int x, int y) {
        // Requires bind to have created the cell; reads the height of that cell renderer's current
        // entry.
        return blocks[x][y].current.height;
    }

    public void tick() {
        int r = rows;
        while (r --> 0) {
            int c = columns;
            while (c --> 0) {
                blocks[c][r].setAnimation(1);
            }
        }
    }

    public void update(final float delta) {
        int r = rows;
        while (r --> 0) {
            int c = columns;
            while (c --> 0) {
                blocks[c][r].advance(delta);
            }
        }
    }

    public void draw(Camera camera) {
        modelBatch.begin(camera);
        int r = rows;
        while (r --> 0) {
            int c = columns;
            while (c --> 0) {
                blocks[c][r].draw();
            }
        }
        modelBatch.end();
    }
}
