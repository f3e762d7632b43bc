// Stand-in for libGDX's ModelInstance (obfuscated name f).
package com.badlogic.gdx.graphics.a;

import com.badlogic.gdx.graphics.g3d.ModelInstance;

public class f extends ModelInstance {
    public f(e_2 model) {
        super(model);
    }

    public f(e_2 model, String... nodeIds) {
        super(model, nodeIds);
    }
}
