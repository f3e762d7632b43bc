// Stand-in for libGDX's g3d Node (not named by the game): id a, translation d, parts and children.
package com.badlogic.gdx.graphics.g3d.model;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import java.util.ArrayList;
import java.util.List;

public class Node {
    public String id;
    public final Vector3 translation = new Vector3();
    /** rotation quaternion x, y, z, w. */
    public final float[] rotation = {0, 0, 0, 1};
    public final Vector3 scale = new Vector3(1, 1, 1);
    public final Matrix4 globalTransform = new Matrix4();
    /** Vertex positions (x, y, z triples) of this node's mesh parts, in node space. */
    public final List<float[]> parts = new ArrayList<>();
    public final List<Node> children = new ArrayList<>();

    public Node copy() {
        Node n = new Node();
        n.id = id;
        n.translation.set(translation);
        System.arraycopy(rotation, 0, n.rotation, 0, 4);
        n.scale.set(scale);
        n.parts.addAll(parts);
        for (Node child : children)
            n.children.add(child.copy());
        return n;
    }

    /** Recomputes the global transforms of this node and its children. */
    public void calculateTransforms(Matrix4 parent) {
        float x = rotation[0], y = rotation[1], z = rotation[2], w = rotation[3];
        Matrix4 local = new Matrix4();
        float[] m = local.val;
        m[0] = 1 - 2 * (y * y + z * z);
        m[4] = 2 * (x * y - z * w);
        m[8] = 2 * (x * z + y * w);
        m[1] = 2 * (x * y + z * w);
        m[5] = 1 - 2 * (x * x + z * z);
        m[9] = 2 * (y * z - x * w);
        m[2] = 2 * (x * z - y * w);
        m[6] = 2 * (y * z + x * w);
        m[10] = 1 - 2 * (x * x + y * y);
        m[12] = translation.x;
        m[13] = translation.y;
        m[14] = translation.z;
        local.scale(scale.x, scale.y, scale.z);
        if (parent == null) globalTransform.set(local);
        else globalTransform.set(parent).mul(local);
        for (Node child : children)
            child.calculateTransforms(globalTransform);
    }

    public Node find(String id) {
        if (id.equals(this.id)) return this;
        for (Node child : children) {
            Node found = child.find(id);
            if (found != null) return found;
        }
        return null;
    }
}
