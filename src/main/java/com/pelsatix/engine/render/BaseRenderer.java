package com.pelsatix.engine.render;

import com.badlogic.gdx.graphics.a.e.f;
import com.badlogic.gdx.graphics.a.g;
import com.badlogic.gdx.graphics.a.h;
import com.badlogic.gdx.graphics.a.i;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Array;
import com.pelsatix.core.MainGame;

/**
 * Shared begin/render/end flow. Subclasses supply the shader and draw single items.
 */
public abstract class BaseRenderer implements i, Renderer {
	protected ShaderProgram shader;
	protected f context;
	protected boolean ownsContext;

	public boolean trackTextures = true;
	protected final f defaultContext = new f(new TextureBinder());

	protected final RenderablePool renderablePool = new RenderablePool();
	protected final Array<g> renderables = new Array<g>();
	protected final boolean blending;

	public BaseRenderer(boolean blending) {
		this.blending = blending;
	}

	@Override
	public void dispose() {
		// A second call does nothing, because the shader is nulled.
		if (shader != null) {
			shader.dispose();
			shader = null;
		}
	}

	public void begin(com.badlogic.gdx.graphics.Camera camera) {
		begin(camera, null);
	}

	public void begin(com.badlogic.gdx.graphics.Camera camera, f outerContext) {
		// Only the default context is finished in end(). A context passed in is left for the
		// caller to finish.
		if (outerContext == null) {
			context = defaultContext;
			context.a();
			ownsContext = true;
		} else {
			context = outerContext;
			ownsContext = false;
		}

		// With the default context this clears the TextureBinder counters, so end() reports this
		// pass only.
		if (trackTextures) {
			context.a.d();
		}
		setupState(camera, context);
	}

	public void end() {
		endShader();

		if (trackTextures) {
			if (context.a.c() > 1) {
				MainGame.logger.log("Texture bind counts: " + context.a.c() + " for renderer "
						+ BaseRenderer.class.getName());
			}
		}

		if (ownsContext) {
			context.b();
		}

		// Cleared so that no context is kept between passes.
		context = null;
	}

	public void setupState(com.badlogic.gdx.graphics.Camera camera, f renderContext) {
		if (blending) {
			// GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
			renderContext.a(true, 770, 771);
			renderContext.a(false);

			renderContext.a(0);
			renderContext.b(0);
		} else {
			renderContext.a(false, 0, 0);
			renderContext.a(true);
			// GL_LEQUAL
			renderContext.a(515);
			// GL_BACK
			renderContext.b(1029);
		}
		// Needs a live shader. After d() the shader is null and begin fails.
		shader.begin();
	}

	public void endShader() {
		shader.end();
	}

	@Override
	public void render(h provider) {
		provider.a(renderables, renderablePool);
		
		// Each item goes back to the pool right after it is drawn.
		while (renderables.size > 0) {
			g renderable = renderables.pop();
			render(renderable);
			renderablePool.free(renderable);
		}
	}

	protected abstract void render(g renderable);

}
