// Stand-in for libGDX's ModelInstance: copies of the model's nodes and animations; one renderable per node mesh part.
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.g3d.model.Animation;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public class ModelInstance implements RenderableProvider {
    public final Array<Node> nodes = new Array<Node>();
    public final Matrix4 transform = new Matrix4();
    private final Array<Animation> animations = new Array<Animation>();
    /** One material for every part: a diffuse texture that binds nothing. */
    private static final Material material = new Material(new com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute(com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.Diffuse, new com.badlogic.gdx.graphics.GLTexture() {
    }));

    public ModelInstance(Model model) {
        for (Node node : model.nodes)
            nodes.add(node.copy());
        init(model);
    }

    public ModelInstance(Model model, String... nodeIds) {
        for (String id : nodeIds)
            for (Node node : model.nodes) {
                Node found = node.find(id);
                if (found != null) {
                    nodes.add(found.copy());
                    break;
                }
            }
        init(model);
    }

    private void init(Model model) {
        for (Animation animation : model.animations)
            animations.add(animation);
        calculateTransforms();
    }

    /** getNode (searching children too). */
    public Node getNode(String id) {
        for (int i = 0; i < nodes.size; i++) {
            Node found = nodes.get(i).find(id);
            if (found != null) return found;
        }
        return null;
    }

    public void calculateTransforms() {
        for (int i = 0; i < nodes.size; i++)
            nodes.get(i).calculateTransforms(null);
    }

    /** calculateBoundingBox (model space, from the mesh part vertices under the node transforms). */
    public com.badlogic.gdx.math.collision.BoundingBox calculateBoundingBox(com.badlogic.gdx.math.collision.BoundingBox out) {
        out.inf();
        for (int i = 0; i < nodes.size; i++)
            extend(nodes.get(i), out);
        // An instance with no vertices gets a zero box here; libGDX leaves the box as inf() set
        // it.
        if (out.min.x > out.max.x) {
            out.min.set(0, 0, 0);
            out.max.set(0, 0, 0);
        }
        return out;
    }

    private static void extend(Node node, com.badlogic.gdx.math.collision.BoundingBox out) {
        Vector3 v = new Vector3();
        for (float[] part : node.parts)
            for (int i = 0; i + 2 < part.length; i += 3) {
                v.set(part[i], part[i + 1], part[i + 2]).mul(node.globalTransform);
                out.ext(v.x, v.y, v.z);
            }
        for (Node child : node.children)
            extend(child, out);
    }

    public Animation getAnimation(String id) {
        for (int i = 0; i < animations.size; i++)
            if (animations.get(i).id.equals(id)) return animations.get(i);
        return null;
    }

    /** getRenderables: one per node mesh part (triangles), its mesh knowing the node id and vertex positions. */
    @Override
    public void getRenderables(Array<Renderable> renderables, Pool<Renderable> pool) {
        for (int i = 0; i < nodes.size; i++)
            add(nodes.get(i), renderables, pool);
    }

    private void add(Node node, Array<Renderable> renderables, Pool<Renderable> pool) {
        for (float[] part : node.parts) {
            Renderable r = pool.obtain();
            r.worldTransform.set(transform).mul(node.globalTransform);
            // Every call builds a new Mesh for each part, and every part gets the one shared
            // material and no bones; libGDX reuses the model's meshes, materials and bone
            // transforms.
            r.mesh = new Mesh(node.id, part);
            r.meshPartOffset = 0;
            r.meshPartSize = part.length / 3;
            r.primitiveType = 4;
            r.material = material;
            r.bones = null;
            renderables.add(r);
        }
        for (Node child : node.children)
            add(child, renderables, pool);
    }
}
