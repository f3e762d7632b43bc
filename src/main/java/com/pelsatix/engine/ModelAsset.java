package com.pelsatix.engine;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.pelsatix.engine.node.ComponentHost;

/**
 * A model asset registered with its host at construction; getAsset fetches it on first use.
 */
public class ModelAsset extends Asset<Model> {
    ModelAsset(AssetService engine, ComponentHost parent, String file, AssetLoaderParameters params) {
        super(engine, parent, file, Model.class, params);
    }

    /**
     * Returns a new instance of the whole model.
     */
    public ModelInstance getInstance() {
        // Each call builds a new instance from the same cached model.
        return new ModelInstance(getAsset());
    }

    /**
     * Returns an instance of the model made of the nodes with the given ids.
     * Throws a RuntimeException if none of them is found.
     *
     * @param ids node ids
     * @return Instance of 3D model
     */
    public ModelInstance loadModel(String... ids) {
        return loadModelOrNull(false, ids);
    }

    /**
     * Returns an instance of the model made of the nodes with the given ids.
     *
     * @param allowNull - allow to return null instead of throwing an
     *                  exception if model was not found
     * @param ids       node ids
     * @return Instance of 3D model, or null if none of the ids is found and allowNull is set
     */
    public ModelInstance loadModelOrNull(boolean allowNull, String... ids) {
        // The instance is built from only the listed node ids.
        ModelInstance instance = new ModelInstance(getAsset(), ids);
        if (instance.nodes.size == 0) {
            // With allowNull set, nothing found yields null instead of an exception.
            if (!allowNull) {
                throw new RuntimeException("Can not find model [" + EngineUtils.join(", ", ids) + "] in Model3D file ["
                        + path + "]");
            } else {
                instance = null;
            }
        } else {
            for (String id : ids)
            {
                // reset the translation of each found node; an id not in the model is skipped
                com.badlogic.gdx.graphics.g3d.model.Node node = instance.getNode(id);
                if (node != null)
                    node.translation.set(0.0F, 0.0F, 0.0F);
            }
            instance.calculateTransforms();
        }
        return instance;
    }

}
