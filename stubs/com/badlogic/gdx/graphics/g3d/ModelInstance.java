// Stand-in for libGDX's ModelInstance: copies of the model's nodes and animations; one renderable per node mesh part.
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.a.d_2;
import com.badlogic.gdx.graphics.a.e_2;
import com.badlogic.gdx.graphics.a.g;
import com.badlogic.gdx.graphics.a.h;
import com.badlogic.gdx.graphics.g3d.model.Animation;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public class ModelInstance implements h {
    /** nodes. */
    public final Array<Node> c_3 = new Array<Node>();
    /** transform. */
    public final Matrix4 f = new Matrix4();
    private final Array<Animation> animations = new Array<Animation>();
    /** One material for every part: a diffuse texture that binds nothing. */
    private static final d_2 material = new d_2(new com.badlogic.gdx.graphics.a.a.d(com.badlogic.gdx.graphics.a.a.d.b, new com.badlogic.gdx.graphics.GLTexture() {
    }));

    public ModelInstance(e_2 model) {
        for (Node node : model.nodes)
            c_3.add(node.copy());
        init(model);
    }

    public ModelInstance(e_2 model, String... nodeIds) {
        for (String id : nodeIds)
            for (Node node : model.nodes) {
                Node found = node.find(id);
                if (found != null) {
                    c_3.add(found.copy());
                    break;
                }
            }
        init(model);
    }

    private void init(e_2 model) {
        for (Animation animation : model.animations)
            animations.add(animation);
        a();
    }

    /** getNode (searching children too). */
    public Node b(String id) {
        for (int i = 0; i < c_3.size; i++) {
            Node found = c_3.get(i).find(id);
            if (found != null) return found;
        }
        return null;
    }

    /** calculateTransforms. */
    public void a() {
        for (int i = 0; i < c_3.size; i++)
            c_3.get(i).calculateTransforms(null);
    }

    /** calculateBoundingBox (model space, from the mesh part vertices under the node transforms). */
    public com.badlogic.gdx.math.collision.BoundingBox a(com.badlogic.gdx.math.collision.BoundingBox out) {
        out.inf();
        for (int i = 0; i < c_3.size; i++)
            extend(c_3.get(i), out);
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

    /** getAnimation. */
    public Animation a(String id) {
        for (int i = 0; i < animations.size; i++)
            if (animations.get(i).a.equals(id)) return animations.get(i);
        return null;
    }

    /** getRenderables: one per node mesh part (triangles), its mesh knowing the node id and vertex positions. */
    @Override
    public void a(Array<g> renderables, Pool<g> pool) {
        for (int i = 0; i < c_3.size; i++)
            add(c_3.get(i), renderables, pool);
    }

    private void add(Node node, Array<g> renderables, Pool<g> pool) {
        for (float[] part : node.parts) {
            g r = pool.obtain();
            r.a.set(f).mul(node.globalTransform);
            r.b = new Mesh(node.a, part);
            r.c = 0;
            r.d = part.length / 3;
            r.e = 4;
            r.f = material;
            r.h = null;
            renderables.add(r);
        }
        for (Node child : node.children)
            add(child, renderables, pool);
    }
}
