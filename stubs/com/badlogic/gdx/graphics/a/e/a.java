// Stand-in for libGDX's AnimationController (obfuscated name a).
package com.badlogic.gdx.graphics.a.e;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;

public class a extends AnimationController {
    public a(ModelInstance target) {
        super(target);
    }
}
