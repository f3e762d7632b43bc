/*
 * Texture-only renderer whose constructor builds one GLSL program that samples the diffuse texture
 * and, when skinned, blends a fixed number of bone matrices per vertex. setupState binds the
 * program and uploads the camera's combined matrix; render rebinds the texture only when the
 * material changes, uploads bones when skinned, sets the world transform and draws the mesh part.
 */
package com.pelsatix.engine.render;

import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.utils.RenderContext;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class SimpleRenderer extends BaseRenderer {
	/**
	 * Material whose texture is currently bound; null forces the next render to bind again.
	 */
	protected Material lastMaterial;
	protected Matrix4 identityMatrix = new Matrix4();

	protected final int boneCount;
	protected final int boneWeightCount;
	protected final boolean skinned;
	/**
	 * Bone matrices packed 16 floats each and reused across renders; only allocated when skinned.
	 */
	protected float[] boneFloats;

	protected final int locProjViewTrans;
	protected final int locWorldTrans;
	protected final int locDiffuseTexture;
	protected final int locBones;

	public SimpleRenderer(int boneWeightCount, int boneCount, boolean blending) {
		super(blending);
		this.boneCount = boneCount;
		this.boneWeightCount = boneWeightCount;

		this.skinned = this.boneWeightCount > 0 && this.boneCount > 0;

		String boneWeightDeclarationsVertexShader = "";
		String boneWeightSkinningVertexShader = "gl_Position = u_projViewTrans * u_worldTrans * vec4(a_position, 1.0);\n";

		if (skinned) {
			boneFloats = new float[boneCount * 16];

			boneWeightDeclarationsVertexShader = "uniform mat4 u_bones[" + boneCount + "];\n";
			boneWeightSkinningVertexShader = "mat4 skinning = mat4(0.0);\n";
			// Each a_boneWeightN holds a bone index in x and its weight in y; the shader sums
			// weight times u_bones[index] for every N into one skinning matrix.
			for (int i = boneWeightCount - 1; i >= 0; i--) {
				boneWeightDeclarationsVertexShader += "attribute vec2 a_boneWeight" + i + ";\n";
				boneWeightSkinningVertexShader += "skinning += (a_boneWeight" + i + ".y) * u_bones[int(a_boneWeight" + i
						+ ".x)];\n";
			}

			boneWeightSkinningVertexShader += "gl_Position = u_projViewTrans * u_worldTrans * skinning * vec4(a_position, 1.0);\n";
		}

		String vertexShaderSource = "#ifdef GL_ES \n" + "#define LOWP lowp\n" + "#define MED mediump\n"
				+ "#define HIGH highp\n" + "precision mediump float;\n" + "#else\n" + "#define MED\n"
				+ "#define LOWP\n" + "#define HIGH\n" + "#endif\n" + "uniform mat4 u_projViewTrans;\n"
				+ "uniform mat4 u_worldTrans;\n" + boneWeightDeclarationsVertexShader + "attribute vec3 a_position;\n"
				+ "attribute vec2 a_texCoord0;\n" + "varying MED vec2 v_texCoords0;\n" + "void main() {\n"
				+ boneWeightSkinningVertexShader + "v_texCoords0 = a_texCoord0;\n" + "}\n";
		String fragmentShaderSource = "#ifdef GL_ES \n" + "#define LOWP lowp\n" + "#define MED mediump\n"
				+ "#define HIGH highp\n" + "precision mediump float;\n" + "#else\n" + "#define MED\n"
				+ "#define LOWP\n" + "#define HIGH\n" + "#endif\n" + "varying MED vec2 v_texCoords0;\n"
				+ "uniform sampler2D u_diffuseTexture;\n" + "void main() {\n"
				+ "gl_FragColor = texture2D(u_diffuseTexture, v_texCoords0);\n" + "}";

		shader = new ShaderProgram(vertexShaderSource, fragmentShaderSource);
		// A failed compile throws with the shader log as message, so no broken program is ever
		// used.
		if (!shader.isCompiled()) {
			throw new GdxRuntimeException(shader.getLog());
		}

		locProjViewTrans = shader.getUniformLocation("u_projViewTrans");
		locWorldTrans = shader.getUniformLocation("u_worldTrans");
		locDiffuseTexture = shader.getUniformLocation("u_diffuseTexture");
		int loc = shader.getUniformLocation("u_bones");
		// An array uniform may be listed under its plain name or with [0], so both are tried;
		// unskinned programs have neither.
		locBones = loc < 0 ? shader.getUniformLocation("u_bones[0]") : loc;
	}

	public boolean matches(int inputBoneWeightCount, int inputBoneCount, boolean inputBlending) {
		// Weight count and blending must be equal while bone slots may exceed the request: (4, 12)
		// matches (4, 8) but not (2, 8) or (4, 20).
		return boneWeightCount == inputBoneWeightCount && boneCount >= inputBoneCount && blending == inputBlending;
	}

	@Override
	public void setupState(Camera camera, RenderContext renderContext) {
		// The program must be bound before its uniforms are set, so super.setupState has to run
		// first.
		super.setupState(camera, renderContext);
		shader.setUniformMatrix(locProjViewTrans, camera.combined);
		lastMaterial = null;
	}

	@Override
	public void endShader() {
		super.endShader();
		lastMaterial = null;
	}

	@Override
	public void render(Renderable renderable) {
		if (renderable.environment != null) {
			throw new GdxRuntimeException("Simple renderer does not support environments!");
		}
		if (lastMaterial != renderable.material) {
			com.badlogic.gdx.graphics.g3d.Attribute mat = renderable.material.get(TextureAttribute.Diffuse);
			if (mat == null) {
				// A material without a diffuse texture skips the whole renderable; nothing is
				// drawn and lastMaterial stays unchanged.
				return;
			}
			lastMaterial = renderable.material;
			com.badlogic.gdx.graphics.GLTexture texture = ((TextureAttribute) mat).textureDescription.texture;

			// Uses the context chosen in begin, so this only works between begin and end.
			int unit = context.textureBinder.bind(texture);
			shader.setUniformi(locDiffuseTexture, unit);
		}

		if (skinned) {
			// More bones than slots throws; fewer are padded with identity matrices.
			if (renderable.bones != null && renderable.bones.length > boneCount) {
				throw new GdxRuntimeException("Number of boneFloatArr of renderables is greater than of renderer "
						+ renderable.bones.length + " / " + boneCount);
			}

			int idx = 0;
			// With 12 slots and 8 bones, the 8 matrices are copied and then 4 identities, filling
			// all 192 floats.
			for (int i = 0; i < boneCount; i++) {
				float[] val;

				if (renderable.bones != null && i < renderable.bones.length) {
					val = renderable.bones[i].val;
				} else {
					val = identityMatrix.val;
				}

				for (int j = 0; j < 16; j++) {
					boneFloats[idx++] = val[j];
				}
			}

			shader.setUniformMatrix4fv(locBones, boneFloats, 0, boneFloats.length);
		}

		shader.setUniformMatrix(locWorldTrans, renderable.worldTransform);
		renderable.mesh.render(shader, renderable.primitiveType, renderable.meshPartOffset, renderable.meshPartSize);
	}
}
