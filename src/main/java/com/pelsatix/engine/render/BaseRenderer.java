/*
 * Draws renderables with one ShaderProgram under a GL state chosen by the blending flag. Each pass
 * must go begin, any number of render calls, then end: begin takes its own RenderContext, which it
 * begins and ends, or an outer one left to the caller, then resets texture counts and calls
 * setupState, which binds the shader.
 */
package com.pelsatix.engine.render;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.utils.RenderContext;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.RenderableProvider;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Array;
import com.pelsatix.core.MainGame;

public abstract class BaseRenderer implements Shader, Renderer {
	protected ShaderProgram shader;
	protected RenderContext context;
	protected boolean ownsContext;

	public boolean trackTextures = true;
	/**
	 * Used when begin gets no outer context; this renderer begins and ends it.
	 */
	protected final RenderContext defaultContext = new RenderContext(new TextureBinder());

	protected final RenderablePool renderablePool = new RenderablePool();
	protected final Array<Renderable> renderables = new Array<Renderable>();
	protected final boolean blending;

	public BaseRenderer(boolean blending) {
		this.blending = blending;
	}

	@Override
	public void dispose() {
		if (shader != null) {
			shader.dispose();
			shader = null;
		}
	}

	public void begin(com.badlogic.gdx.graphics.Camera camera) {
		begin(camera, null);
	}

	public void begin(com.badlogic.gdx.graphics.Camera camera, RenderContext outerContext) {
		if (outerContext == null) {
			context = defaultContext;
			context.begin();
			ownsContext = true;
		} else {
			context = outerContext;
			ownsContext = false;
		}

		if (trackTextures) {
			context.textureBinder.resetCounts();
		}
		setupState(camera, context);
	}

	public void end() {
		endShader();

		if (trackTextures) {
			// Logs only when more than one texture bind happened since begin, so a single bind per
			// pass stays silent.
			if (context.textureBinder.getBindCount() > 1) {
				MainGame.logger.log("Texture bind counts: " + context.textureBinder.getBindCount() + " for renderer "
						+ BaseRenderer.class.getName());
			}
		}

		if (ownsContext) {
			context.end();
		}

		// After end the context is null until the next begin, so a subclass render that uses it
		// fails.
		context = null;
	}

	public void setupState(com.badlogic.gdx.graphics.Camera camera, RenderContext renderContext) {
		// Blended passes skip depth writes, and depth test 0 and cull face 0 turn both off, so
		// both faces draw; opaque passes write and test depth and cull back faces.
		if (blending) {
			renderContext.setBlending(true, GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			renderContext.setDepthMask(false);

			renderContext.setDepthTest(0);
			renderContext.setCullFace(0);
		} else {
			renderContext.setBlending(false, 0, 0);
			renderContext.setDepthMask(true);
			// GL_LEQUAL
			renderContext.setDepthTest(515);
			// GL_BACK
			renderContext.setCullFace(1029);
		}
		// Needs a live shader. After dispose() the shader is null and begin fails.
		shader.begin();
	}

	public void endShader() {
		shader.end();
	}

	@Override
	public void render(RenderableProvider provider) {
		// The provider fills the reused array with pooled Renderables, which is empty again once
		// the loop finishes.
		provider.getRenderables(renderables, renderablePool);
		
		while (renderables.size > 0) {
			// Pops from the end, so renderables are drawn in reverse of the order the provider
			// added them; each goes back to the pool right after drawing.
			Renderable renderable = renderables.pop();
			render(renderable);
			renderablePool.free(renderable);
		}
	}

	protected abstract void render(Renderable renderable);

}
